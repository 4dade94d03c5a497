/* Stand-in for the Google Mobile Ads SDK: serves a blank ad to every request, reaches no network. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
