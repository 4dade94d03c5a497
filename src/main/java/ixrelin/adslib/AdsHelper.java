/*
 * Gives an activity one entry point for its ads. Each show call builds a new banner, while one
 * interstitial loader, created with the helper, is reused for both loading and showing.
 */
package ixrelin.adslib;

import androidx.appcompat.app.AppCompatActivity;

public class AdsHelper {

    private FbInterstitialAd fbLibInterstitialAd;
    private AppCompatActivity mActivity;

    public AdsHelper(AppCompatActivity activity) {
        this.mActivity = activity;
        fbLibInterstitialAd = new FbInterstitialAd(mActivity);
    }

    public void showUnityBanner(){
        new BannerUnity(mActivity);
    }

    public void showRecBanner(){
        new BannerRecAd(mActivity);
    }

    public void loadFbInterstitialAd(){
        fbLibInterstitialAd.loadAd();
    }

    public void showFbInterstitialAd(){
        fbLibInterstitialAd.showLoadedInterstitial();
    }

}
