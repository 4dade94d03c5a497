package ixrelin.vistingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrirel.stickerview.StickerTextView;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalrifen.ColorPickerFragment;
import jalrifen.FontSelectorFragment;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

@RunWith(RobolectricTestRunner.class)
public class TextEditingTest {

    private final Editor editor = new Editor();

    private StickerTextView selectedText(String text) {
        editor.addText(text);
        StickerTextView sticker = (StickerTextView) editor.last();
        Editor.touch(sticker, 20, 20, 0, 0);
        return sticker;
    }

    @Test
    public void addedTextIsBlackAndCentredAndEmptyInputOnlyToasts() {
        editor.addText("Hello");
        StickerTextView sticker = (StickerTextView) editor.last();
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.BLACK, sticker.getView().getCurrentTextColor());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(View.INVISIBLE, sticker.findViewById(R.id.button_remove).getVisibility());

        int count = editor.frame().getChildCount();
        editor.addText("");
        assertEquals("Nothing to add", ShadowToast.getTextOfLatestToast());
        assertEquals(count, editor.frame().getChildCount());
    }

    @Test
    public void tappedTextOpensTheFontsAndTakesFontStyleAndEdit() {
        StickerTextView sticker = selectedText("Hello");
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.button_front).getVisibility());
        assertTrue(editor.panel() instanceof FontSelectorFragment);

        GridView fonts = editor.activity.findViewById(R.id.font_grid);
        assertEquals(41, fonts.getAdapter().getCount());
        TextView item = (TextView) fonts.getAdapter().getView(2, null, fonts);
        fonts.performItemClick(item, 2, 2);
        assertEquals(item.getTypeface(), sticker.getView().getTypeface());

        editor.click(R.id.bold);
        // a style that the font lacks is drawn by the paint
        assertTrue((sticker.getView().getTypeface().getStyle() & Typeface.BOLD) != 0 || sticker.getView().getPaint().isFakeBoldText());
        editor.click(R.id.italic);
        assertTrue((sticker.getView().getTypeface().getStyle() & Typeface.ITALIC) != 0 || sticker.getView().getPaint().getTextSkewX() < 0);

        editor.click(R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_input_text);
        assertEquals("Hello", input.getText().toString());
        input.setText("Bye");
        dialog.findViewById(R.id.add_text_dialog).performClick();
        assertEquals("Bye", sticker.getText());

        editor.click(R.id.move_next);
        assertTrue(editor.panel() instanceof ColorPickerFragment);
    }

    @Test
    public void pickedColourBecomesTheTextColour() {
        StickerTextView sticker = selectedText("Hello");
        editor.click(R.id.move_next);
        Editor.touch(editor.activity.findViewById(R.id.color_picker_view), 0, 0, 0, 0);
        assertEquals(Color.RED, sticker.getView().getCurrentTextColor());

        editor.click(R.id.back_color_picker);
        assertTrue(editor.panel() instanceof FontSelectorFragment);
        editor.click(R.id.move_next);
        editor.click(R.id.move_next);
        assertTrue(editor.panel() instanceof TransformationFragment);
    }

    @Test
    public void transformationTurnsSizesMovesAndTexturesTheText() {
        StickerTextView sticker = selectedText("Hello");
        // a size above the text bar's maximum of 300 stays as it is when the panel opens
        sticker.getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, 400);
        editor.show(new TransformationFragment());
        assertEquals(400f, sticker.getView().getTextSize(), 0);

        editor.userSeeks(R.id.seek_bar_x, 30);
        editor.userSeeks(R.id.seek_bar_y, 40);
        editor.userSeeks(R.id.seek_bar_z, 50);
        editor.userSeeks(R.id.seek_bar_size, 120);
        assertEquals(30f, sticker.getRotationX(), 0);
        assertEquals(40, sticker.getYRotate());
        assertEquals(50f, sticker.getRotation(), 0);
        assertEquals(120f, sticker.getView().getTextSize(), 0);

        float y = sticker.getY();
        editor.click(R.id.up_move);
        assertEquals(y - 2, sticker.getY(), 0);
        editor.click(R.id.center_horizontal);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL));

        LinearLayout patterns = editor.activity.findViewById(R.id.scrolViewLayout);
        assertEquals(ActivityConstants.PATTERN.length, patterns.getChildCount());
        patterns.getChildAt(1).performClick();
        assertTrue(sticker.getView().getPaint().getShader() instanceof BitmapShader);

        editor.click(R.id.move_next);
        assertTrue(editor.panel() instanceof TextShadowFragment);
        editor.show(new TransformationFragment());
        editor.click(R.id.back_transformation_layout);
        assertTrue(editor.panel() instanceof FontSelectorFragment);
    }

    @Test
    public void shadowBarsAndColourSetTheTextShadow() {
        StickerTextView sticker = selectedText("Hello");
        editor.show(new TextShadowFragment());

        editor.userSeeks(R.id.seek_bar_x_drop, 130);
        editor.userSeeks(R.id.seek_bar_y_drop, 80);
        editor.userSeeks(R.id.seek_bar_density_drop, 5);
        ((ColorPicker) editor.activity.findViewById(R.id.shadow_color_picker)).setColor(Color.GREEN);
        TextView text = sticker.getView();
        assertEquals(30f, text.getShadowDx(), 0);
        assertEquals(-20f, text.getShadowDy(), 0);
        assertEquals(5f, text.getShadowRadius(), 0);
        assertNotEquals(0, text.getShadowColor());

        editor.click(R.id.back_shadow_layout);
        assertTrue(editor.panel() instanceof FontSelectorFragment);
        editor.show(new TextShadowFragment());
        editor.click(R.id.move_next);
        assertEquals(null, editor.panel());
        assertEquals(View.INVISIBLE, sticker.findViewById(R.id.button_front).getVisibility());
    }

    @Test
    public void anotherTextKeepsTheTransformationPanelWithItsValues() {
        StickerTextView first = selectedText("One");
        first.setXRotate(10);
        StickerTextView second = selectedText("Two");
        second.setXRotate(70);
        Editor.touch(first, 20, 20, 0, 0);
        Fragment panel = editor.show(new TransformationFragment());

        Editor.touch(second, 20, 20, 0, 0);
        assertEquals(panel, editor.panel());
        assertEquals(70, ((SeekBar) editor.activity.findViewById(R.id.seek_bar_x)).getProgress());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.button_front).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.button_front).getVisibility());
    }
}
