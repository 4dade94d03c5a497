/*
 * Edits the shadow of the selected text. Seek bars set the horizontal offset, vertical offset and
 * radius, and a colour picker with a saturation/value bar sets the colour; each change goes
 * straight to the editor listener. Initial values come from the fragment arguments, and
 * restoreTextShadowParameters can later move the controls to another item's values. Offsets are
 * stored on the bars shifted by 100, so progress 0 stands for -100 and progress 100 for no offset.
 * Back returns to the font selector, and the next button closes this fragment through the
 * listener.
 */
package jalrifen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import ixrelin.vistingcardmaker.R;

public class TextShadowFragment extends EditorFragment implements SeekBar.OnSeekBarChangeListener, ColorPicker.OnColorChangedListener {
    View rootView;
    EditorItemListener editorItemListener;

    /**
     * True only while the user touches a seek bar, so the setProgress calls made during setup
     * and restore do not send changes back to the listener.
     */
    boolean isSeekFromUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.text_shadow_layout, container, false);

        initLayout();
        return rootView;
    }

    private void initLayout() {
        isSeekFromUser = false;
        // Missing arguments fall back to an offset of 100 on each axis, a radius of 0 and blue.
        int shadowDx = getArguments().getInt(Constants.SHADOW_DX,100);
        int shadowDy = getArguments().getInt(Constants.SHADOW_DY,100);
        int shadowRadius = getArguments().getInt(Constants.SHADOW_RADIUS,0);
        int textColor = getArguments().getInt(Constants.TEXT_COLOR,Color.BLUE);

        ((SeekBar) rootView.findViewById(R.id.seek_bar_density_drop)).setOnSeekBarChangeListener(this);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_x_drop)).setOnSeekBarChangeListener(this);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_y_drop)).setOnSeekBarChangeListener(this);

        ((SeekBar) rootView.findViewById(R.id.seek_bar_x_drop)).setProgress(shadowDx+100);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_y_drop)).setProgress(shadowDy+100);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_density_drop)).setProgress(shadowRadius);


        ColorPicker picker = rootView.findViewById(R.id.shadow_color_picker);
        SVBar svBar = rootView.findViewById(R.id.svbar);

        // Linking the SV bar lets it adjust the picker's saturation and value.
        picker.addSVBar(svBar);

        //adding onChangeListeners
        picker.setOnColorChangedListener(this);
        // A colour of 0 is replaced by blue, so the picker never starts on fully transparent
        // black.
        picker.setColor(textColor==0?Color.BLUE:textColor);

        rootView.findViewById(R.id.back_shadow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back goes to the font selector rather than to the transformation step.
                editorItemListener.changeFragment(new FontSelectorFragment());
            }
        });

        rootView.findViewById(R.id.move_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorItemListener.onFragmentClosed(TextShadowFragment.this);
            }
        });
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void restoreTextShadowParameters(float dX, float dY, float radius, int color) {

        ((SeekBar) rootView.findViewById(R.id.seek_bar_x_drop)).setProgress((int)dX + 100);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_y_drop)).setProgress((int)dY + 100);
        ((SeekBar) rootView.findViewById(R.id.seek_bar_density_drop)).setProgress((int)radius);
        int colorVal = color == 0 ? Color.BLUE:color;
        ((ColorPicker) rootView.findViewById(R.id.shadow_color_picker)).setColor(colorVal);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!isSeekFromUser) return;

        // Each bar maps its progress back to a value: the radius is the progress itself, and each
        // offset is progress minus 100, so progress 130 gives 30.
        switch (seekBar.getId()) {
            case R.id.seek_bar_density_drop: {
                editorItemListener.onTextShadowRadiusChanged(progress);
                break;
            }
            case R.id.seek_bar_x_drop: {
                // Only one axis changes per call; the other is passed as -101, a value that
                // progress - 100 cannot produce while progress is 0 or more.
                editorItemListener.onTextShadowAngleChanged(progress - 100, -101);
                break;
            }
            case R.id.seek_bar_y_drop: {
                editorItemListener.onTextShadowAngleChanged(-101, progress - 100);
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Opens the gate for onProgressChanged for the length of the touch; onStopTrackingTouch
        // closes it again.
        isSeekFromUser = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekFromUser = false;
    }

    @Override
    public void onColorChanged(int color) {
        // Colour changes are forwarded without the user-touch gate that the seek bars use.
        editorItemListener.onTextShadowColorChanged(color);
    }
}
