/*
 * Saves a bitmap as a full-quality JPEG named after the current time in milliseconds, then asks
 * the media scanner to index it. The constructor picks one of two writers by SDK level, and each
 * writer returns the URI of the new image for the constructor to broadcast. Write errors are only
 * logged, so the constructor still finishes and broadcasts even when nothing was written.
 */
package jalrifen;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap as a JPEG to shared storage; the work happens in the constructor: through
 * MediaStore under Pictures/BusinessCardMaker on Android Q (API 29) and above, as a file under
 * DCIM/BusinessCardMaker below Q.
 */
public class SaveToStorageUtil {
    private Context mContext;
    public static final String FOLDER_NAME = "BusinessCardMaker";
    /**
     * Constructing the object performs the whole save on the calling thread; the class has no
     * other public methods.
     */
    public SaveToStorageUtil(Context context, Bitmap bitmap) {
        this.mContext = context;
        Uri  fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileUri = getUriFromAndroidQ(bitmap);
        } else {
            fileUri = getUriFromAndroidQBelow(bitmap);
        }
        // On Q and above the broadcast carries the MediaStore URI; below Q it carries a file URI.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
    }

    private Uri getUriFromAndroidQ(Bitmap bitmap) {
        ContentResolver contentResolver = this.mContext.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // For example, a clock reading of 1234 ms gives the display name 1234.jpeg.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME);

        // insert creates the MediaStore row first, and the JPEG bytes are then streamed into the
        // URI it returns.
        Uri filepath = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Log.e("file_uri", filepath.toString());
        try {
            final OutputStream outputstream = contentResolver.openOutputStream(filepath);
            // Quality 100 is the maximum JPEG quality; the null check that follows guards only
            // flush and close.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,outputstream);
            if (outputstream != null) {
                outputstream.flush();
                outputstream.close();
            }
        }catch (FileNotFoundException e){
            Log.e("ERROR: ", " FIle Not Found");
        }
        catch (IOException e){
            Log.e("ERROR: ", "Unknown ERRROR :(" );
            e.printStackTrace();
        }
        // The URI is returned even if writing failed, and the inserted row stays in place.
        return filepath;
    }

    private Uri getUriFromAndroidQBelow(Bitmap bitmap) {
        // Target directory is DCIM/BusinessCardMaker under the public external storage root; it is
        // created with its parents if missing, and the mkdirs result is only logged.
        File location = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + FOLDER_NAME);
        if (!location.exists()) {
           boolean isCreated = location.mkdirs();
            Log.d("isCreated", isCreated+"");
        }
        File storagePath = new File(location, System.currentTimeMillis() + ".jpeg");
        try {
                final OutputStream outputstream = new FileOutputStream(storagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
                outputstream.flush();
                outputstream.close();
            } catch (FileNotFoundException e) {
                Log.e("ERROR: ", " FIle Not Found");
            } catch (IOException e) {
                Log.e("ERROR: ", "Unknown ERRROR :(");
                e.printStackTrace();
            }
        // A file URI is returned whether or not the write succeeded.
        return Uri.fromFile(storagePath);
    }

}
