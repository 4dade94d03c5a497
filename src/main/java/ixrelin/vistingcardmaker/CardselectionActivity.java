/*
 * Shows a grid of card background thumbnails, landscape or portrait depending on the "Ident" extra
 * of the launching Intent. On a tap it decodes the chosen drawable into Constants.BackGround,
 * requests an interstitial through AddHelperClass and opens DrawActivity. The same Ident value
 * picks both the array the adapter shows and the array the tapped position is read from, which
 * keeps the two in step. A back press opens a yes/no dialog, and either answer also requests an
 * interstitial.
 */
package ixrelin.vistingcardmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import jalrifen.AddHelperClass;
import jalrifen.Constants;
import jalrifen.GalleyImageAdapter1;

public class CardselectionActivity extends AppCompatActivity {

    /**
     * A new AdRequest is built and stored here before each interstitial request rather than being
     * reused.
     */
    AdRequest adRequest;
    /**
     * Landscape background drawables. A grid position is used directly as an index into this
     * array, so its order is the on-screen order.
     */
    int[] landscapeBackgrounds = {R.drawable.cl_1, R.drawable.cl_2, R.drawable.cl_3, R.drawable.cl_4, R.drawable.cl_5, R.drawable.cl_6,
            R.drawable.cl_7, R.drawable.cl_8, R.drawable.cl_9, R.drawable.cl_10, R.drawable.cl_11, R.drawable.cl_12, R.drawable.cl_13,
            R.drawable.cl_14, R.drawable.cl_15, R.drawable.cl_16, R.drawable.cl_17, R.drawable.cl_18, R.drawable.cl_19,
            R.drawable.cl_20, R.drawable.cl_21, R.drawable.cl_22, R.drawable.cl_23, R.drawable.cl_24, R.drawable.cl_25, R.drawable.cl_26,
            R.drawable.cl_27, R.drawable.cl_28, R.drawable.cl_29, R.drawable.cl_30, R.drawable.cl_31, R.drawable.cl_32, R.drawable.cl_33,
            R.drawable.cl_34, R.drawable.cl_35, R.drawable.cl_36, R.drawable.cl_37, R.drawable.cl_38, R.drawable.cl_39, R.drawable.cl_40, R.drawable.cl_41, R.drawable.cl_42, R.drawable.cl_43, R.drawable.cl_44,
            R.drawable.cl_45, R.drawable.cl_46, R.drawable.cl_47, R.drawable.cl_48, R.drawable.cl_49, R.drawable.cl_50, R.drawable.cl_51, R.drawable.cl_52, R.drawable.cl_54, R.drawable.cl_55, R.drawable.cl_56,
            R.drawable.cl_57, R.drawable.cl_58, R.drawable.cl_59, R.drawable.cl_60, R.drawable.cl_61, R.drawable.cl_62, R.drawable.cl_63, R.drawable.cl_64, R.drawable.cl_65, R.drawable.cl_66,
            R.drawable.cl_67, R.drawable.cl_68, R.drawable.cl_69, R.drawable.cl_70, R.drawable.cl_71, R.drawable.cl_72, R.drawable.cl_73, R.drawable.cl_74, R.drawable.cl_75, R.drawable.cl_76};

    /**
     * Portrait backgrounds, indexed by grid position like landscapeBackgrounds.
     */
    int[] portraitBackgrounds = {R.drawable.cp_1, R.drawable.cp_2, R.drawable.cp_3, R.drawable.cp_4, R.drawable.cp_5, R.drawable.cp_6, R.drawable.cp_7,
            R.drawable.cp_8, R.drawable.cp_9, R.drawable.cp_10, R.drawable.cp_11, R.drawable.cp_12, R.drawable.cp_13, R.drawable.cp_14, R.drawable.cp_15,
            R.drawable.cp_16, R.drawable.cp_17, R.drawable.cp_18, R.drawable.cp_19, R.drawable.cp_20, R.drawable.cp_21, R.drawable.cp_22, R.drawable.cp_23,
            R.drawable.cp_24, R.drawable.cp_25, R.drawable.cp_26, R.drawable.cp_27, R.drawable.cp_28, R.drawable.cp_29,
            R.drawable.cp_30};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity; the flag is set before the content view is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cardselection);

        // Of these three shared static flags, only the background flag is set true here.
        Constants.fontsflage = false;
        Constants.backgroundflage = true;
        Constants.stickerflage = false;

        GridView gridview = findViewById(R.id.gridview1);
        // A missing extra gives null, and the equals call below would then throw, so the launching
        // Intent must supply Ident. Any value other than "landscap" selects the portrait set.
        final String ident = getIntent().getStringExtra("Ident");

        if (ident.equals("landscap"))
            gridview.setAdapter(new GalleyImageAdapter1(this, landscapeBackgrounds, "landscap"));
        else
            gridview.setAdapter(new GalleyImageAdapter1(this, portraitBackgrounds, "potrait"));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {


                // Both branches do the same two steps in opposite order: the landscape branch
                // requests the interstitial before decoding, and the portrait branch after.
                if (ident.equals("landscap")) {
                    adRequest = new AdRequest.Builder().build();
                    new AddHelperClass(CardselectionActivity.this, adRequest).InterstitialAdd();

                    // Decodes the full-size resource for the tapped cell. For example, position 2
                    // reads landscapeBackgrounds[2], which is cl_3.
                    Constants.BackGround = BitmapFactory.decodeResource(getResources(),
                            landscapeBackgrounds[position]);

                } else {
                    Constants.BackGround = BitmapFactory.decodeResource(getResources(),
                            portraitBackgrounds[position]);
                    adRequest = new AdRequest.Builder().build();
                    new AddHelperClass(CardselectionActivity.this, adRequest).InterstitialAdd();
                }

                // DrawActivity is started only after Constants.BackGround has been assigned on
                // either branch.
                Intent intent = new Intent(CardselectionActivity.this, DrawActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Replaces the default back handling with a confirmation dialog. The activity finishes only
     * when the yes image is tapped.
     */
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog3);
        ImageView yes = dialog.findViewById(R.id.popupyes);
        ImageView no = dialog.findViewById(R.id.popupno);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, then dismisses the dialog and requests an interstitial with
                // this activity as context.
                finish();
                dialog.dismiss();
                adRequest = new AdRequest.Builder().build();
                new AddHelperClass(CardselectionActivity.this, adRequest).InterstitialAdd();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still requests an interstitial before the dialog closes, and the user
                // stays on the grid.
                adRequest = new AdRequest.Builder().build();
                new AddHelperClass(CardselectionActivity.this, adRequest).InterstitialAdd();
                dialog.dismiss();
            }
        });
        // Swaps the dialog window's default background for a transparent one, so only the dialog3
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
