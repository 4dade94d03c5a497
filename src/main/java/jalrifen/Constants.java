/*
 * Holds app-wide static values: ad unit strings, flags and bitmaps shared between screens, string
 * keys, and two fragment type codes.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.net.Uri;

public class Constants {

    public static  String int_admob="<INTERSTITIAL_AD_UNIT_ID_MAIN>";
    public static  String bnr_admob="<BANNER_AD_UNIT_ID>";
    public static  String app_id_admob="ca-app-pub-3940256099942544~3347511713";

    /**
     * These statics are shared mutable state, so any class can change them and every reader sees
     * the last value written.
     */
    public static boolean storedfiles=false;
    public static Bitmap BackGround=null;
    public static boolean BackGroundIma =false;
    public static Uri uri=null;
    public static Bitmap backima=null;


    /**
     * Of these string keys, only FONT_LIST and IS_TEXT_SELECTED are final, and the others can be
     * reassigned.
     */
    public static final String FONT_LIST = "FONT_LIST";
    public static String TEXT_COLOR = "TEXT COLOR";
    public static String SHADOW_RADIUS = "T_RADIUS";
    public static String SHADOW_DX = "DX";
    public static String SHADOW_DY = "DY";
    public static final String IS_TEXT_SELECTED = "I_T_S";

    public static final int TEXT_FRAGMENT = 1;
    public static final int IMAGE_FRAGMENT = 2;

    public static boolean stickerflage =false;
    public static boolean fontsflage =false;
    public static boolean backgroundflage =false;

}
