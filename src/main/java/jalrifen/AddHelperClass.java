/*
 * Wraps Google Mobile Ads. The constructor starts SDK initialization and keeps the context and ad
 * request, and the other methods build a banner view or load a rewarded or interstitial ad. Each
 * full-screen load shows its ad from the load callback as soon as it arrives, through ShowRwrdAdd
 * or showIntAdd. Those methods attach logging callbacks and cast the stored context to Activity.
 * Loaded ads live in fields that the callbacks set and clear, and each load method returns
 * whatever its field holds when it returns, because loading finishes later.
 */
package jalrifen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ixrelin.vistingcardmaker.R;

public class AddHelperClass {
    /**
     * Must be an Activity, since both show methods cast it before showing.
     */
    Context context ;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    private  RewardedAd mRewardedAd;
    AdRequest adRequest;

    public   AddHelperClass(Context context,AdRequest adRequest){
        // Initialization is started with a listener that does nothing, so no code here waits for
        // it to complete.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        this.context =context;
        this.adRequest = adRequest;
    }


    public AdView AddBanner (){

        // Each call builds a new view and replaces the field, and no ad is requested here, so
        // loading is left to whoever receives the view.
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        return adView;
    }

    public RewardedAd RewardAdd(){
        // load is asynchronous, so the callback below runs after this method has already returned.
        RewardedAd.load(context, "ca-app-pub-3940256099942544/5224354917", adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error.
                        Log.d("TAG", adError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The ad is shown as soon as it loads, and the value ShowRwrdAdd returns
                        // is stored back into the field.
                        mRewardedAd = ShowRwrdAdd();
                        Log.d("TAG", "Ad was loaded.");
                    }
                });
        // Returns the field as it stands at this moment, which is null unless an earlier load set
        // it and nothing has cleared it since.
        return mRewardedAd;
    }


    public InterstitialAd InterstitialAdd(){
        InterstitialAd.load(context, "<INTERSTITIAL_AD_UNIT_ID>", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                // As with the rewarded ad, the interstitial is shown straight away from the load
                // callback.
                mInterstitialAd = showIntAdd();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.i("ContentValues", loadAdError.getMessage());
                mInterstitialAd = null;


            }
        });
        return mInterstitialAd;
    }


     /**
      * Precondition: mRewardedAd must be non-null on entry, because the content callback is set on
      * it before the null check below.
      */
     RewardedAd ShowRwrdAdd(){
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("ContentValues", "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d("ContentValues", "Ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d("ContentValues", "Ad was dismissed.");
                mRewardedAd = null;
            }
        });

        if (mRewardedAd != null) {
            // The cast throws ClassCastException if the stored context is not an Activity.
            Activity activityContext = (Activity)context;
            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("ContentValues", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                }
            });
        } else {
            Log.d("ContentValues", "The rewarded ad wasn't ready yet.");
        }

        return mRewardedAd;

    }


    /**
     * Like ShowRwrdAdd, it requires mInterstitialAd to be set before the call and returns the
     * field once show has been called.
     */
    InterstitialAd showIntAdd(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            // Clears the field as soon as the ad is shown, so showing again needs a new load.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("TAG", "The ad was dismissed.");

            }
        });



        if (mInterstitialAd != null) {
            Activity activityContext = (Activity) context;
            mInterstitialAd.show(activityContext);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        return mInterstitialAd;
    }






}
