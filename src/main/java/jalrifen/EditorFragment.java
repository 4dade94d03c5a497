/*
 * Base for editor panels: every subclass must accept an editor listener, and both restore methods
 * throw UnsupportedOperationException unless a subclass overrides them.
 */
package jalrifen;

import androidx.fragment.app.Fragment;

public abstract class EditorFragment extends Fragment
{
    /**
     * Two distinct request codes separate an image picked as background from one picked as a
     * sticker, and the strings that follow are keys for rotation and size values.
     */
    public static final int PICK_AS_BACKGROUND = 1992;
    public static final int PICK_AS_STICKER = 1991;
    public static final String X_ROTATION = "X ROTATION";
    public static final String Y_ROTATION = "Y ROTATION";
    public static final String Z_ROTATION = "Z ROTATION";
    public static final String SIZE_VALUE = "SIZE VALUE";

    public abstract void setEditorItemListener(EditorItemListener editorItemListener);

    public  void restore3dParamters(int xRotation, int yRotation, int zRotation, float sizeValue)
    {
        throw new UnsupportedOperationException("restore3dParameters Not Implemented in TransformationFragmnet");
    }

    public void restoreTextShadowParameters(float dx, float dy, float radius, int shadowColor)
    {
        throw new UnsupportedOperationException("Text Parameters Not Supported for images");
    }



}
