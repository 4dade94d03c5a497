/*
 * Builds an AdMob medium-rectangle banner and adds it to the activity's banner_container_rec
 * layout as soon as it is constructed. The constructor stores the activity, looks up the
 * container, then creates, loads and attaches the ad view.
 */
package ixrelin.adslib;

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

public class BannerRecAd {

    private AppCompatActivity mActivity;
    private LinearLayout adContainer;

    public BannerRecAd(AppCompatActivity activity) {
        this.mActivity = activity;
        getContainer();
    }

    private void getContainer(){
        // The container must exist in the activity's current layout. Its existing children are not
        // removed, so each construction appends another banner.
        adContainer = mActivity.findViewById(R.id.banner_container_rec);
        setAdmobRectangleBanner();
    }

    private void setAdmobRectangleBanner(){
        AdView rectangleBanner = new AdView(mActivity);
        rectangleBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        rectangleBanner.setAdUnitId(Constants.bnr_admob);
        rectangleBanner.loadAd(new AdRequest.Builder().build());
        adContainer.addView(rectangleBanner);
        rectangleBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
    }

}
