/*
 * Fills the font grid from the font_names array and sends every choice to the EditorItemListener:
 * a grid item gives its typeface, bold and italic give a style constant, edit asks for the text to
 * be edited, and next swaps this panel for a ColorPickerFragment. Constants.fontsflage is set
 * while the view exists and cleared in onDestroyView, so the adapter's mode follows this panel's
 * lifetime. setEditorItemListener must be called before any click.
 */
package jalrifen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import ixrelin.vistingcardmaker.R;

/**
 * First step of the text editor: the asset fonts, bold, italic and edit; next goes on to the
 * colour step.
 */
public class FontSelectorFragment extends EditorFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    EditorItemListener editorItemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.font_selector_layout, container, false);
        // GalleyImageAdapter1 shows fonts only while this flag is set.
        Constants.fontsflage = true;
        GridView fontGrid = rootView.findViewById(R.id.font_grid);
        // requireActivity throws when the fragment is not attached, which cannot be the case while
        // onCreateView runs.
        fontGrid.setAdapter(new GalleyImageAdapter1(requireActivity(), getResources().getStringArray(R.array.font_names)));
        fontGrid.setOnItemClickListener(this);
        rootView.findViewById(R.id.bold).setOnClickListener(this);
        rootView.findViewById(R.id.italic).setOnClickListener(this);
        rootView.findViewById(R.id.edit).setOnClickListener(this);
        rootView.findViewById(R.id.move_next).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared when the view goes, so the adapter stops showing fonts once this panel is gone.
        Constants.fontsflage = false;
    }

    @Override
    public void setEditorItemListener(EditorItemListener editorItemListener) {
        this.editorItemListener = editorItemListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each item is a TextView already set in its font.
        editorItemListener.onTextFontChanged(((TextView) view).getTypeface());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bold:
                // Bold and italic each send one Typeface style constant; how it combines with the
                // current style is up to the listener.
                editorItemListener.onTextStyleChanged(Typeface.BOLD);
                break;
            case R.id.italic:
                editorItemListener.onTextStyleChanged(Typeface.ITALIC);
                break;
            case R.id.edit:
                editorItemListener.onEditButtonClicked();
                break;
            case R.id.move_next:
                // A new ColorPickerFragment is made on every press, and the listener swaps the
                // panel.
                editorItemListener.changeFragment(new ColorPickerFragment());
                break;
        }
    }
}
