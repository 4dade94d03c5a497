package jalrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ixrelin.vistingcardmaker.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static boolean logged(String message) {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void addHelperShowsInterstitialAndRewardedAdsAndBuildsTheBanner() {
        AddHelperClass helper = new AddHelperClass(activity, new AdRequest.Builder().build());
        helper.InterstitialAdd();
        assertTrue(logged("interstitial shown <INTERSTITIAL_AD_UNIT_ID>"));
        helper.RewardAdd();
        assertTrue(logged("rewarded shown ca-app-pub-3940256099942544/5224354917"));

        AdView banner = helper.AddBanner();
        banner.loadAd(new AdRequest.Builder().build());
        assertTrue(logged("banner loaded " + activity.getString(R.string.banner_id)));
    }

    @Test
    public void imageGridKeepsTheSelection() {
        File[] files = {new File("/a.png"), new File("/b.png"), new File("/c.png")};
        ImageGridAdapter adapter = new ImageGridAdapter(activity, files);
        assertEquals(3, adapter.getCount());
        adapter.itemSelectionEnable(true, 1);
        assertEquals(Arrays.asList(Uri.fromFile(files[1])), adapter.getSelectedItems());

        FrameLayout parent = new FrameLayout(activity);
        adapter.getView(2, null, parent).findViewById(R.id.grid_item).performClick();
        assertEquals(Arrays.asList(Uri.fromFile(files[1]), Uri.fromFile(files[2])), adapter.getSelectedItems());
        adapter.getView(1, null, parent).findViewById(R.id.grid_item).performClick();
        assertEquals(Arrays.asList(Uri.fromFile(files[2])), adapter.getSelectedItems());

        adapter.selectAll();
        assertEquals(3, adapter.getSelectedItems().size());
        // a row bound with selection off clears the whole selection, so a tap selects again
        adapter.itemSelectionEnable(false);
        adapter.getView(0, null, parent);
        adapter.itemSelectionEnable(true);
        adapter.getView(2, null, parent).findViewById(R.id.grid_item).performClick();
        assertEquals(Arrays.asList(Uri.fromFile(files[2])), adapter.getSelectedItems());
        adapter.deSelectAll();
        assertTrue(adapter.getSelectedItems().isEmpty());
    }

    private File image(String name, int width) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits until the image loader has the image in memory and has handed it on. */
    private static void loaded(File file) throws Exception {
        String uri = Uri.fromFile(file).toString();
        for (int i = 0; i < 500 && MemoryCacheUtils.findCacheKeysForImageUri(uri, ImageLoader.getInstance().getMemoryCache()).isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownWidth(View item) {
        return ((BitmapDrawable) ((ImageView) item.findViewById(R.id.grid_item)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageGridsShowUrisAndARecycledItemOnlyItsOwnImage() throws Exception {
        File[] files = {image("a.png", 11), image("b.png", 23)};
        FrameLayout parent = new FrameLayout(activity);
        ImageGridAdapter uris = new ImageGridAdapter(activity, new ArrayList<>(Arrays.asList(Uri.fromFile(files[1]))));
        assertEquals(1, uris.getCount());
        View item = uris.getView(0, null, parent);
        loaded(files[1]);
        assertEquals(23, shownWidth(item));

        // b is in memory now, a is not: the view shows b at once while a still loads for it
        ImageGridAdapter adapter = new ImageGridAdapter(activity, files);
        item = adapter.getView(1, adapter.getView(0, null, parent), parent);
        loaded(files[0]);
        assertEquals(23, shownWidth(item));
    }

    @Test
    public void storedFilesGridCountsItsFiles() {
        Constants.fontsflage = false;
        Constants.storedfiles = true;
        try {
            ArrayList<Uri> files = new ArrayList<>(Arrays.asList(Uri.parse("content://media/1"), Uri.parse("content://media/2")));
            assertEquals(2, new GalleyImageAdapter1(activity, files).getCount());
        } finally {
            Constants.storedfiles = false;
        }
    }

    @Test
    public void checkBoxReadsSelectAllFromCodeAndFromALayout() {
        assertEquals("Select All", new CheckBox(activity).getText().toString());
        CheckBox inflated = new CheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Other").build());
        assertEquals("Select All", inflated.getText().toString());
    }
}
