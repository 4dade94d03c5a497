/*
 * Backs an image grid fed by drawable ids, content Uris or a File array, loading each cell
 * asynchronously through Universal Image Loader. Every constructor initialises the shared
 * ImageLoader with a default configuration and builds display options; the File constructor also
 * enables disk caching. getView sizes each cell from the screen width, tags it with its position,
 * and shows a loaded bitmap only while that tag still matches. The File constructor alone creates
 * the selection lists, which click listeners, itemSelectionEnable, selectAll and deSelectAll keep
 * as parallel position and Uri lists for getSelectedItems to return.
 */
package jalrifen;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import ixrelin.vistingcardmaker.R;

public class ImageGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * ImageLoader.getInstance returns one process-wide loader, shared by every adapter instance.
     */
    private ImageLoader imgLoader;
    private int[] imgIds;
    private File[] imgFiles;
    private DisplayImageOptions options;
    /**
     * Starts false; getView reads it only in File mode, to decide between selection handling and
     * clearing the selection.
     */
    private boolean itemSelectionEnable = false;
    ArrayList<Uri>files;
    /**
     * Kept in step with selectedFilesPosition: isSelected looks at positions, while callers
     * receive the Uris.
     */
    private ArrayList<Uri> selectedFiles;
    private ArrayList<Integer> selectedFilesPosition;


    /**
     * Constructor for displaying a set of drawable resources
     */
    public ImageGridAdapter(Context context, int[] imageIds) {

        imgIds = imageIds;
        mContext = context;
        // Getting the instance of ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
        // The loader is initialised every time an adapter is built, with a default configuration.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
        // Display Image Options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


    }
    /**
     * Constructor for a list of image URIs
     */
    public ImageGridAdapter(Context context,ArrayList<Uri>files) {

        this.files=files;
        mContext = context;
        // Getting the instance of ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
        // Display Image Options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


    }


    /**
     * Constructor for selecting/de-selecting particular image
     * from a set of image files
     */
    public ImageGridAdapter(Context context, File[] imgFiles) {

        mContext = context;
        this.imgFiles = imgFiles;
        // Getting the instance of ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
        // Display Image Options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The selection lists exist only in File mode, so the selection methods rely on this
        // constructor.
        selectedFiles = new ArrayList<Uri>();
        selectedFilesPosition = new ArrayList<Integer>();
    }

    @Override
    public int getCount() {

        // Drawable ids win over files, then Uris; with none set the grid is empty.
        return imgIds == null ? (imgFiles != null) ? imgFiles.length : (files != null) ? files.size() : 0 : imgIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; clicks are handled by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A layout is inflated only when there is no recycled view to reuse.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.img_grid_sample, parent, false);
        }
        final ImageView imageView = convertView.findViewById(R.id.grid_item);
        LinearLayout.LayoutParams imgLayoutParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int imgWidth, imgHeight;
        // With BackGroundIma set, a 1080-pixel-wide screen gives 360 x 540 cells; otherwise cells
        // are 270 x 270.
        if (Constants.BackGroundIma) {
            imgWidth = (displaymetrics.widthPixels / 3);
            imgHeight = (displaymetrics.widthPixels / 2);
        } else {
            imgWidth = (displaymetrics.widthPixels / 4);
            imgHeight = (displaymetrics.widthPixels / 4);
        }
        imgLayoutParam.height = imgHeight;
        imgLayoutParam.width = imgWidth;

        // Only the on-screen size shrinks by the 2 dp margin; targetSize keeps the full size for
        // decoding.
        imgLayoutParam.height -= UtiliteFunctions.convertDpToPixel(2, mContext);
        imgLayoutParam.width -= UtiliteFunctions.convertDpToPixel(2, mContext);
        final ImageSize targetSize = new ImageSize(imgWidth, imgHeight);
        imageView.setLayoutParams(imgLayoutParam);
        // A recycled view is bound to a new position before an earlier load may finish; the
        // one load callback below checks this tag so only the current position's image is shown.
        imageView.setTag(R.id.grid_item, position);
        SimpleImageLoadingListener showIfStillBound = new SimpleImageLoadingListener() {
            /**
             * after loading completed
             */
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                // The tag holds a boxed Integer, so equals compares it by value with the boxed
                // position.
                if (imageView.getTag(R.id.grid_item).equals(position))
                    imageView.setImageBitmap(loadedBitmap);
            }
        };

        if (imgIds != null || files != null) {

            // Load the drawable, or the image at the Uri, into the ImageView
            imgLoader.loadImage(imgIds != null ? "drawable://" + imgIds[position] : files.get(position).toString(), targetSize, options,
                    showIfStillBound);

        } else {

            if (itemSelectionEnable) {
                // For handling image item selection.
                imageView.setTag(imgFiles[position].getAbsolutePath());
                // A new listener is set on each bind, so it always carries the position currently
                // bound.
                imageView.setOnClickListener(new ItemSelectionClickListener(position));

                if (isSelected(position)) {
                    // highlight the selected image.
                    imageView.setBackgroundResource(R.drawable.gallery_selection);
                    imageView.setPadding(15, 15, 15, 15);
                } else {
                    imageView.setPadding(5, 5, 5, 5);
                    imageView.setBackground(null);
                }
            } else {
                imageView.setPadding(5, 5, 5, 5);
                imageView.setBackground(null);
                // With selection off, each bound row clears the selection.
                selectedFiles.clear();
                selectedFilesPosition.clear();
            }

            imgLoader.loadImage(Uri.fromFile(imgFiles[position]).toString(), targetSize, options,
                    showIfStillBound);
        }
        return convertView;

    }

    // OnClickListener class for handling image item selection
    private class ItemSelectionClickListener implements View.OnClickListener {
        /**
         * pos is a boxed Integer, so the remove call below removes that value rather than the
         * element at that index.
         */
        Integer pos;

        public ItemSelectionClickListener(Integer position) {
            pos = position;
        }

        @Override
        public void onClick(View view) {
            // The path comes from the untagged view tag that getView set.
            Uri fileUri = Uri.fromFile(new File(view.getTag().toString()));

            // A click toggles the item: it is added and highlighted if unselected, or removed and
            // unhighlighted if already selected.
            if (!isSelected(pos)) {
                selectedFiles.add(fileUri);
                selectedFilesPosition.add(pos);
                view.setPadding(15, 15, 15, 15);
                view.setBackgroundResource(R.drawable.gallery_selection);
            } else {
                selectedFilesPosition.remove(pos);
                // Uri equality is by string form, so a Uri rebuilt from the same path matches the
                // one stored.
                selectedFiles.remove(fileUri);
                view.setPadding(5, 5, 5, 5);
                view.setBackground(null);
            }
        }
    }

    private boolean isSelected(Integer position) {
        return selectedFilesPosition.contains(position);
    }

    /**
     * Returns the live list, so later selection changes show up in what the caller holds.
     */
    public ArrayList<Uri> getSelectedItems() {
        return selectedFiles;
    }

    /**
     * Turns selection on, marks the given position as selected, and redraws so the highlight
     * appears.
     */
    public void itemSelectionEnable(boolean enable, int position) {
        itemSelectionEnable = enable;
        selectedFilesPosition.add(position);
        selectedFiles.add(Uri.fromFile(imgFiles[position]));
        notifyDataSetChanged();
    }

    /**
     * Changes the mode without a redraw; cells take the new mode the next time they are bound.
     */
    public void itemSelectionEnable(boolean enable) {
        itemSelectionEnable = enable;
    }

    public void deSelectAll() {
        selectedFilesPosition.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Nothing is selected outside File mode.
        if (imgFiles == null) return;
        // The lists are cleared before refilling, so each index and Uri appears exactly once.
        selectedFiles.clear();
        selectedFilesPosition.clear();
        for (int i = 0; i < imgFiles.length; i++) {
            selectedFilesPosition.add(i);
            selectedFiles.add(Uri.fromFile(imgFiles[i]));
        }
        notifyDataSetChanged();
    }

}
