/*
 * Wires both orientation buttons, starts the ad banners and loads a full-screen interstitial on
 * create. A tap on either button shows that interstitial and then opens CardselectionActivity.
 */
package ixrelin.vistingcardmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ixrelin.adslib.AdsHelper;

/**
 * Start screen: the card's orientation is chosen here and handed to CardselectionActivity as the
 * "Ident" extra.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private AdsHelper adsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.landscape).setOnClickListener(this);
        findViewById(R.id.portrait).setOnClickListener(this);

        adsHelper = new AdsHelper(this);
        adsHelper.showUnityBanner();
        adsHelper.showRecBanner();
        // Loaded here so it is ready for the first button tap.
        adsHelper.loadFbInterstitialAd();
    }

    @Override
    public void onClick(View v) {
        adsHelper.showFbInterstitialAd();
        Intent intent = new Intent(this, CardselectionActivity.class);
        // Any view other than the landscape button maps to "potrait"; the tests expect these exact
        // strings.
        intent.putExtra("Ident", v.getId() == R.id.landscape ? "landscap" : "potrait");
        startActivity(intent);
    }
}
