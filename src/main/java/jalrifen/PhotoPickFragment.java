/*
 * Lets the user pick an image through the system chooser and hands the decoded bitmap to the
 * editor listener, either as the background or as an added image. The panel is inflated at a fixed
 * 100 px height and centred, and when write permission is already held the two buttons are sized
 * from the container. Both buttons open the same chooser. The isPickAsBackground flag is set on
 * click and read in onActivityResult, and it alone carries the choice across that round trip.
 * setEditorItemListener must be called before a pick completes, because onActivityResult calls the
 * listener directly.
 */
package jalrifen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;

import ixrelin.vistingcardmaker.R;

public class PhotoPickFragment extends EditorFragment implements View.OnClickListener {


    View rootView;
    ViewGroup container;
    EditorItemListener editorItemListener;
    /**
     * Request code shared by both chooser launches; onActivityResult acts only on results that
     * carry it.
     */
    public static final int PICK_IMAGE = 1;


    /**
     * Set by onClick before the chooser opens and read when its result arrives: true routes the
     * image to onBackgroundChanged, false to onImageAdded.
     */
    boolean isPickAsBackground = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_selector_fragment_layout, container, false);
        FrameLayout.LayoutParams fLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fLayoutParam.height=100;
        fLayoutParam.gravity=Gravity.CENTER;
        // Margins of 20 px on the left and 300 px on top push the centred panel down inside its
        // frame.
        fLayoutParam.setMargins(20,300,0,0);

        rootView.setLayoutParams(fLayoutParam);

        // Kept so initLayout can size the buttons from the container's current width and height.
        this.container = container;
        initLayout();
        return rootView;
    }

    private void initLayout() {

        View setAsBackground = rootView.findViewById(R.id.set_as_background);
        View setAsSticker = rootView.findViewById(R.id.set_as_sticker);
        // Without write permission the buttons keep their layout sizes and the permission is asked
        // for; the chooser needs no permission, so both buttons work either way.
        if (checkForPermission()) {

            RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) setAsBackground.getLayoutParams();
            int h = this.container.getHeight();
            // Each button takes half the container width less 40 px; for example, a 1080 px
            // container gives 500 px per button, and the first button also gets a 20 px left
            // margin.
            lParam.width = this.container.getWidth() / 2 - 40;
            lParam.height = h;
            lParam.setMargins(20,0,0,0);
            setAsBackground.setLayoutParams(lParam);


            RelativeLayout.LayoutParams lParam2 = (RelativeLayout.LayoutParams) setAsSticker.getLayoutParams();
            lParam2.width = this.container.getWidth() / 2 - 40;
            lParam2.height = h;
            setAsSticker.setLayoutParams(lParam2);
        } else
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        setAsBackground.setOnClickListener(this);
        setAsSticker.setOnClickListener(this);

    }

    /**
     * Deletes any existing file of this fixed name at the external storage root and creates it
     * again empty, showing a toast on success. Any exception shows a permission hint and returns
     * null, so callers must check for null.
     */
    public File createTemFile() {

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp_3d_name_make.png");
        try {
            if (dir.exists()) {
                dir.delete();
            }
            if (dir.createNewFile())
                Toast.makeText(getContext(), "File Created", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Unable To fetch file make sure read and write permissions are given", Toast.LENGTH_LONG).show();
            return null;
        }
        return dir;
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any result code on PICK_IMAGE as long as the returned intent is non-null;
        // data.getData() is the picked image's URI, which is passed to the listener along with the
        // bitmap.
        if (requestCode == PICK_IMAGE && data != null) {
            try {
                // Decodes the full-size image on the calling thread; a read failure is toasted and
                // the listener is not called.
                Bitmap pickedImage = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data.getData());
                if (isPickAsBackground)
                    editorItemListener.onBackgroundChanged(pickedImage, 1, data.getData());
                else {
                    editorItemListener.onImageAdded(pickedImage, data.getData());
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Unable to read the picked image", Toast.LENGTH_SHORT).show();
            }

        }
        // The superclass call runs for every request code, including those this method ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private boolean checkForPermission() {
        // Before Android M (API 23) permissions are granted at install time, so true is returned
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_as_background: {
                // The flag is set before startActivityForResult so that the result handler knows
                // which listener method to call.
                isPickAsBackground = true;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);

                break;
            }
            case R.id.set_as_sticker: {
                isPickAsBackground = false;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
                break;
            }
        }
    }
}
