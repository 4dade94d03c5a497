/* Small working replacement for the colorpicker library, which is not served here: only the members this app calls. */
package com.flask.colorpicker;

public interface OnColorChangedListener {

    void onColorChanged(int selectedColor);
}
