/*
 * Places one AdMob large banner in the activity's banner_wrapper layout on construction, clearing
 * whatever the container held first. It logs a load success, or the load error, under the
 * admob_banner tag.
 */
package ixrelin.adslib;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import jalrifen.Constants;

import ixrelin.vistingcardmaker.R;

public class BannerUnity {

    private AppCompatActivity mActivity;
    private LinearLayout adContainer;

    public BannerUnity(AppCompatActivity activity) {
        this.mActivity = activity;
        getContainer();
    }

    private void getContainer(){
        adContainer = mActivity.findViewById(R.id.banner_wrapper);
        // The container is cleared here and again just before addView, so it holds at most this
        // new banner. Repeated construction therefore replaces the banner rather than stacking
        // banners.
        adContainer.removeAllViews();
        setAdmobBanner();
    }

    private void setAdmobBanner(){
        AdView admobBanner = new AdView(mActivity);
        // Uses the same ad unit id, Constants.bnr_admob, as the rectangle banner, only with the
        // LARGE_BANNER size.
        admobBanner.setAdSize(AdSize.LARGE_BANNER);
        admobBanner.setAdUnitId(Constants.bnr_admob);
        admobBanner.loadAd(new AdRequest.Builder().build());
        adContainer.removeAllViews();
        adContainer.addView(admobBanner);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("admob_banner","loaded banner");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("admob_banner",adError.toString());
            }
        });
    }

}
