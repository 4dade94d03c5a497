/* Stand-in for the Google Mobile Ads SDK: serves a blank ad to every request, reaches no network. */
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Shared plumbing for the stand-in ad classes. */
public final class StandInAds {

    public static final String TAG = "Ads";

    private StandInAds() {
    }

    /** Runs the task on the main thread's next turn. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Writes one line such as "banner loaded <adUnitId>" under the tag "Ads". */
    public static void log(String kind, String event, String adUnitId) {
        Log.d(TAG, kind + " " + event + " " + adUnitId);
    }

    /** Reports shown, runs whileShown (may be null), then reports dismissed. */
    public static void show(String kind, String adUnitId, FullScreenContentCallback callback,
            Runnable whileShown) {
        log(kind, "shown", adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
