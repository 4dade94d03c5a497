package jalrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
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
        adapter.deSelectAll();
        assertTrue(adapter.getSelectedItems().isEmpty());
    }

    @Test
    public void checkBoxReadsSelectAllFromCodeAndFromALayout() {
        assertEquals("Select All", new CheckBox(activity).getText().toString());
        CheckBox inflated = new CheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Other").build());
        assertEquals("Select All", inflated.getText().toString());
    }
}
