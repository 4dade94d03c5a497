/*
 * Loads one AdMob interstitial asynchronously and shows it on request. loadAd starts the load, and
 * the callback stores the ad in admobInterstitial on success or clears it on failure.
 * showLoadedInterstitial shows whatever is stored.
 */
package ixrelin.adslib;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jalrifen.Constants;

public class FbInterstitialAd {

    private InterstitialAd admobInterstitial;
    private AppCompatActivity mActivity;

    public FbInterstitialAd(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    public void loadAd() {
        loadAdmobAd();
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, Constants.int_admob, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                admobInterstitial = null;
            }
        });
    }

    /**
     * Does nothing if no load has finished yet or the last load failed. The stored ad is not
     * cleared after it is shown, so only a new loadAd call replaces it.
     */
    public void showLoadedInterstitial() {
        if (admobInterstitial != null) {
            admobInterstitial.show(mActivity);

        }
    }
}
