/*
 * Controls the 3D rotation, size and position of the selected editor item. Four seek bars send X,
 * Y and Z rotation and size, and six buttons centre or nudge the item, each through the editor
 * listener. Start values come from the fragment arguments, and restore3dParamters can later move
 * the bars to another item's values. When the arguments mark a text item, the size bar's maximum
 * becomes 300 and a row of pattern thumbnails is added, whose taps send a texture. For text, the
 * next and back buttons lead to the text shadow and font selector screens; for other items, both
 * close this fragment.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ixrelin.vistingcardmaker.ActivityConstants;
import ixrelin.vistingcardmaker.R;

public class TransformationFragment extends EditorFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private EditorItemListener editorItemListener;
    private boolean isTextSelected;
    private View rootView;
    private ImageLoader imgLoader;
    private DisplayImageOptions options;
    private SeekBar zBar, yBar, xBar, sizeBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transformation_layout, container, false);

        ImageLoaderConfiguration imgConfig = new ImageLoaderConfiguration.Builder(rootView.getContext())
                .build();
        // ImageLoader is a process-wide singleton, and init runs here on every view creation with
        // a configuration built from this view's context.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(imgConfig);
        // Thumbnails show a placeholder while loading, are cached in memory, follow EXIF
        // orientation and are decoded as RGB_565 at two bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        initLayout();
        // A clickable root consumes touches on the panel's empty areas so they do not reach views
        // underneath.
        rootView.setClickable(true);
        return rootView;
    }

    private void initLayout() {
        xBar = rootView.findViewById(R.id.seek_bar_x);
        yBar = rootView.findViewById(R.id.seek_bar_y);
        zBar = rootView.findViewById(R.id.seek_bar_z);
        sizeBar = rootView.findViewById(R.id.seek_bar_size);

        xBar.setOnSeekBarChangeListener(this);
        zBar.setOnSeekBarChangeListener(this);
        yBar.setOnSeekBarChangeListener(this);
        sizeBar.setOnSeekBarChangeListener(this);

        rootView.findViewById(R.id.center_horizontal).setOnClickListener(this);
        rootView.findViewById(R.id.center_vertical).setOnClickListener(this);
        rootView.findViewById(R.id.left_move).setOnClickListener(this);
        rootView.findViewById(R.id.right_move).setOnClickListener(this);
        rootView.findViewById(R.id.up_move).setOnClickListener(this);
        rootView.findViewById(R.id.down_move).setOnClickListener(this);


        // Missing rotation and size arguments read as 0.
        int Xrot = getArguments().getInt(X_ROTATION);
        int Yrot = getArguments().getInt(Y_ROTATION);
        int Zrot = getArguments().getInt(Z_ROTATION);
        int sz = getArguments().getInt(SIZE_VALUE);

        // The listeners are already attached, but onProgressChanged passes on only the user's
        // changes, so these values, clamped to a bar's maximum or not, leave the item as it is.
        xBar.setProgress(Xrot);
        yBar.setProgress(Yrot);
        zBar.setProgress(Zrot);
        sizeBar.setProgress(sz);


        rootView.findViewById(R.id.move_next).setOnClickListener(this);
        rootView.findViewById(R.id.back_transformation_layout).setOnClickListener(this);
        // Decides the size range, whether the texture row is built and where the next and back
        // buttons lead.
        this.isTextSelected= getArguments().getBoolean(Constants.IS_TEXT_SELECTED);

        if (isTextSelected) {
            sizeBar.setMax(300);

            for (int i=0;i<ActivityConstants.PATTERN.length;i++) {
                final ImageView imageView = new ImageView(getContext());
                // The tag holds the pattern's drawable resource ID, so the click handler can
                // decode it later without capturing the loop index.
                imageView.setTag(ActivityConstants.PATTERN[i]);

                // Each thumbnail is a square the size of the 15sdp dimension, with a 20 px left
                // margin between thumbnails.
                int size = getContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp);

                LinearLayout.LayoutParams lPam = new LinearLayout.LayoutParams(size, size);
                lPam.leftMargin = 20;

                ((LinearLayout) rootView.findViewById(R.id.scrolViewLayout)).addView(imageView, lPam);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read back as a string and parsed into the resource ID, which
                        // is then decoded at full size into the bitmap sent to onTextureAdded.
                        int tagId = Integer.valueOf(v.getTag().toString());
                        Bitmap texture = BitmapFactory.decodeResource(getContext().getResources(), tagId);
                        editorItemListener.onTextureAdded(texture);
                    }
                });

                imgLoader.loadImage("drawable://" + ActivityConstants.PATTERN[i], options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageView.setImageBitmap(loadedImage);
                    }
                });
            }
        }

    }

    @Override
    public void restore3dParamters(int xRotation, int yRotation, int zRotation, float sizeValue) {
        // A null context means the fragment is not attached and the bars may not exist yet, so the
        // call is ignored.
        if (getContext() == null)
            return;

        xBar.setProgress(xRotation);
        yBar.setProgress(yRotation);
        zBar.setProgress(zRotation);
        // The size is truncated to an int to fit the size bar, e.g. 1.9 becomes 1.
        sizeBar.setProgress((int)sizeValue);
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_horizontal: {
                editorItemListener.onStickerCenterHorizontal();
                break;
            }
            case R.id.center_vertical: {
                editorItemListener.onStickerCenterVertical();
                break;
            }
            case R.id.left_move: {
                editorItemListener.onStickerMoveLeft();
                break;
            }
            case R.id.right_move: {
                editorItemListener.onStickerMoveRight();
                break;
            }
            case R.id.up_move: {
                editorItemListener.onStickerMoveUp();
                break;
            }
            case R.id.down_move: {
                editorItemListener.onStickerMoveDown();
                break;
            }
            case R.id.move_next: {
                // For text, next moves on to the shadow step; other items have no further step and
                // close.
                if (isTextSelected)
                    editorItemListener.changeFragment(new TextShadowFragment());
                else editorItemListener.onFragmentClosed(this);
                break;
            }
            case R.id.back_transformation_layout: {
                // For text, back returns to the font selector, which comes before this step; other
                // items simply close.
                if (isTextSelected)
                    editorItemListener.changeFragment(new FontSelectorFragment());
                else editorItemListener.onFragmentClosed(this);
                break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's changes are forwarded; values set from code only show the item's own.
        if (!fromUser) return;
        switch (seekBar.getId()) {
            case R.id.seek_bar_x: {
                // Rotation progress is passed on unscaled; for example, x bar progress 45 sends
                // 45.
                editorItemListener.onXRotate(progress);
                break;
            }
            case R.id.seek_bar_y: {
                editorItemListener.onYRotate(progress);
                break;
            }
            case R.id.seek_bar_z: {
                editorItemListener.onZRotate(progress);
                break;
            }
            case R.id.seek_bar_size: {
                // Size uses the raw progress too, which for text items can reach 300.
                this.editorItemListener.onItemSizeChanged(progress);
                break;
            }
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
