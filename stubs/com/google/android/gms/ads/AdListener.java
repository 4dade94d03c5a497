/* Stand-in for the Google Mobile Ads SDK: serves a blank ad to every request, reaches no network. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
