/*
 * Compat check box whose two constructors both set a fixed select-all label after super, so any
 * text given in XML attributes is replaced.
 */
package jalrifen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBox extends AppCompatCheckBox {


    public CheckBox(Context context) {
        super(context);
        setText("Select All");
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Select All");
    }


}
