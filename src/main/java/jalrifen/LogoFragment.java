/*
 * Shows a grid of logo drawables from ActivityConstants.book for the current category, using
 * ImageGridAdapter. Tapping a cell decodes the full drawable and passes it to onImageAdded on
 * editorItemListener, so setEditorItemListener must be called before any tap. The education button
 * resets the category to 0 and attaches a fresh adapter.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import ixrelin.vistingcardmaker.ActivityConstants;
import ixrelin.vistingcardmaker.R;

public class LogoFragment extends EditorFragment implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Index into ActivityConstants.book; the adapter and the click handler both read it, so they
     * always refer to the same array.
     */
    private int selectedCategory = 0;
    EditorItemListener editorItemListener;
    GridView logoGridView;
    View rootView;
    ViewGroup container;
    View lastSelectedView=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_dialog1, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (container != null) {
            // The container's height at this moment is used, which is 0 if it has not been laid
            // out yet.
            params.height = container.getHeight();
        }
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        rootView.setLayoutParams(params);
        this.container=container;
        logoGridView = rootView.findViewById(R.id.image_grid1);
        logoGridView.setAdapter(new ImageGridAdapter(getContext(), ActivityConstants.book[selectedCategory]));

        logoGridView.setOnItemClickListener(this);
        rootView.findViewById(R.id.education).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the same array the adapter was built from, and the bitmap
        // is decoded at full size.
        Bitmap selectedImg = BitmapFactory.decodeResource(requireContext().getResources(), ActivityConstants.book[selectedCategory][position]);
        editorItemListener.onImageAdded(selectedImg, null);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.education) {
            selectedCategory=0;
            // A new adapter is attached rather than changing the current one.
            logoGridView.setAdapter(new ImageGridAdapter(getContext(), ActivityConstants.book[selectedCategory]));
        }

    }
}
