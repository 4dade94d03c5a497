/*
 * Shows the save panel at the bottom centre of the container and triggers a save through the
 * editor listener as soon as its view is created, so setEditorItemListener must be called before
 * onCreateView. Clicks are gated on write permission: without it, the permission is requested and
 * a toast asks the user to allow it.
 */
package jalrifen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import ixrelin.vistingcardmaker.R;

public class SaveFragment extends EditorFragment implements View.OnClickListener {

    View rootView;
    ViewGroup container;
    EditorItemListener editorItemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_fragment_layout, container, false);
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel takes the container's full height as measured at the moment the view is
        // created.
        fParams.height = container.getHeight();
        fParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        rootView.setLayoutParams(fParams);
        this.container = container;
        // Runs on every view creation, including each time the fragment's view is recreated.
        editorItemListener.onSave(true);
        return rootView;
    }

    private void initLayout() {


    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }


    @Override
    public void onClick(View v) {

        if (!checkForPermission()) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            Toast.makeText(getContext(), "Please Allow Write Permission", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {

        }

    }

    private boolean checkForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses rootView's context, so this works only after onCreateView has set rootView.
            return rootView.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
