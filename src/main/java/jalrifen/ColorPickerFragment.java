/*
 * Editor fragment that shows a color wheel sized to a fifth of the screen height and forwards each
 * color change to the editor listener as a text color. Its two buttons swap the editor to the font
 * selector or to the transformation fragment. The listener must be set through
 * setEditorItemListener before the user interacts, since both color changes and clicks call it
 * directly.
 */
package jalrifen;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import ixrelin.vistingcardmaker.R;

public class ColorPickerFragment extends EditorFragment implements OnColorChangedListener, View.OnClickListener {

    View rootView;
    EditorItemListener editorItemListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached, and initLayout and initListener then look
        // up views in rootView, so rootView must be assigned first.
        rootView = inflater.inflate(R.layout.color_layout, container, false);
        initLayout();
        initListener();
        return rootView;
    }

    private void initListener() {
        rootView.findViewById(R.id.back_color_picker).setOnClickListener(this);
        rootView.findViewById(R.id.move_next).setOnClickListener(this);
    }

    private void initLayout() {
        RelativeLayout colorPickerViewParent = rootView.findViewById(R.id.color_picker_view_parent);
        ColorPickerView colorPickerView = rootView.findViewById(R.id.color_picker_view);
        colorPickerView.addOnColorChangedListener(this);

        // The picker area takes a fifth of the screen height
        ViewGroup.LayoutParams layParms = colorPickerViewParent.getLayoutParams();
        // getSize fills the point with the display size in pixels, so a height of 2000 gives a
        // parent 400 pixels tall.
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        layParms.height = point.y / 5;
        colorPickerViewParent.setLayoutParams(layParms);
    }

    @Override
    public void onColorChanged(int selectedColor) {
        editorItemListener.onTextColorChanged(selectedColor);
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onClick(View v) {
        // Only the two registered buttons reach here, and any other id passes through the switch
        // with no effect.
        switch(v.getId())
        {
            case R.id.back_color_picker:
            {

                editorItemListener.changeFragment(new FontSelectorFragment());
                break;
            }

            case R.id.move_next:
            {
                editorItemListener.changeFragment(new TransformationFragment());
                break;
            }
        }

    }
}
