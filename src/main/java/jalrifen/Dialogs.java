/*
 * Holds a dialog that asks for text and passes it to an editor listener, either as new text or as
 * an edit of existing text. The one-argument constructor opens in add mode. The two-argument
 * constructor prefills the input and switches to edit mode. Both widen the window to full width
 * and wire up the confirm and cancel buttons.
 */
package jalrifen;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import ixrelin.vistingcardmaker.R;

public class Dialogs
{

    public static class AddTextDialog extends Dialog implements View.OnClickListener
    {
        EditorItemListener editorItemListener;
        /**
         * Set by whichever constructor ran, and it decides whether confirm calls onTextAdded or
         * onTextEdited.
         */
        boolean isEdit = false;
        public AddTextDialog(@NonNull Context context)
        {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.add_text_dialog);

            // Copies the current window attributes so that only the width changes, then applies
            // them back.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);

            initButtons();
        }

        /**
         * Unlike the other constructor, this one does not request FEATURE_NO_TITLE before setting
         * the content.
         */
        public AddTextDialog(@NonNull Context context, String text){
            super(context);
            setContentView(R.layout.add_text_dialog);
            ((EditText)findViewById(R.id.dialog_input_text)).setText(text);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            initButtons();
            isEdit = true;
        }

        private void initButtons() {
            findViewById(R.id.add_text_dialog).setOnClickListener(this);
            findViewById(R.id.cancel_add_text_dialog).setOnClickListener(this);
        }

        /**
         * Must be called before confirm is pressed with non-empty text, because onClick calls the
         * listener directly.
         */
        public void setAddTextListener(EditorItemListener t)
        {
            editorItemListener = t;
        }

        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.add_text_dialog:
                {
                    String text = ((EditText)findViewById(R.id.dialog_input_text)).getText().toString();
                    // Empty input shows a toast instead, and confirm dismisses the dialog in both
                    // cases.
                    if (!text.isEmpty()) {
                        if (!isEdit)
                            editorItemListener.onTextAdded(text);
                        else {
                            editorItemListener.onTextEdited(text);
                        }
                    }
                    else
                        Toast.makeText(getContext(), "Nothing to add", Toast.LENGTH_SHORT).show();
                    dismiss();
                    break;
                }
                case R.id.cancel_add_text_dialog:
                {
                    dismiss();
                    break;
                }
            }
        }
    }


}
