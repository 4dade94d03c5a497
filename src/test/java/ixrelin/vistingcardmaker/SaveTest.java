package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import jalrifen.SaveFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    private final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    private ShadowContentResolver media;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
    }

    private Bitmap savedCard(Activity editor) {
        ContentValues values = media.getInsertStatements().get(0).getContentValues();
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpeg"));
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/BusinessCardMaker", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        byte[] bytes = jpeg.toByteArray();
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void theSaveButtonWritesTheCardWithoutControlsAndShowsTheFinalScreen() {
        Editor editor = new Editor();
        editor.addLogo(0);
        editor.addText("Card");
        View text = editor.last();
        Editor.touch(text, 10, 10, 0, 0);
        assertEquals(View.VISIBLE, text.findViewById(R.id.button_front).getVisibility());

        editor.click(R.id.save);
        assertTrue(editor.panel() instanceof SaveFragment);
        Editor.idle();
        assertEquals(View.INVISIBLE, text.findViewById(R.id.button_front).getVisibility());

        Bitmap card = savedCard(editor.activity);
        assertEquals(editor.frame().getMeasuredWidth(), card.getWidth());
        assertEquals(editor.frame().getMeasuredHeight(), card.getHeight());
        // the border and the front button are blue: none of it may show
        for (int x = 0; x < card.getWidth(); x++) {
            for (int y = 0; y < card.getHeight(); y++) {
                int pixel = card.getPixel(x, y);
                assertTrue((pixel & 0xFF) < 160 || ((pixel >> 16) & 0xFF) > 100);
            }
        }
    }

    @Test
    public void aCropOfTheCardIsSavedEvenAfterAnImageStickerWasAdded() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Editor editor = new Editor();
        editor.addLogo(0);
        int stickers = editor.frame().getChildCount();
        editor.activity.onImageCropRequested(picture);
        assertEquals(Uri.fromFile(picture), shadowOf(editor.activity).getNextStartedActivity().getData());
        editor.activity.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertEquals(stickers, editor.frame().getChildCount());
        Editor.idle();
        savedCard(editor.activity);
    }

    @Test
    public void beforeAndroid10TheCardIsWrittenToDcimAndScanned() throws Exception {
        Editor editor = new Editor();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            editor.click(R.id.save);
            Editor.idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(media.getInsertStatements().isEmpty());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "BusinessCardMaker").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap card = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(editor.frame().getMeasuredWidth(), card.getWidth());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(saved[0]), sent.get(sent.size() - 1).getData());
        assertEquals(FinalActivity.class.getName(), shadowOf(editor.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
