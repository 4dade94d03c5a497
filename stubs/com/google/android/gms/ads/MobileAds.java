/* Stand-in for the Google Mobile Ads SDK: serves a blank ad to every request, reaches no network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.StandInAds;

public final class MobileAds {

    private MobileAds() {
    }

    /** Nothing to set up; the listener hears back on the main thread's next turn. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Done at once; the SDK first starts adapters.
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            }
        });
    }
}
