/*
 * Focus listener for a text input that, on gaining focus, registers a new focus action for this
 * edit text and listener with the helper.
 */
package ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final TextViewHelper host;
    public final InputFieldListener listener;

    public EditTextFocusListener(TextViewHelper textViewHelper, TextInputEditText textInputEditText, InputFieldListener inputFieldListener) {
        this.host = textViewHelper;
        this.editText = textInputEditText;
        this.listener = inputFieldListener;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so whichever action was set last stays in place on the
        // helper.
        if (hasFocus) {
            this.host.setFocusAction(new EditTextFocusAction(this.editText, this.listener, 1));
        }
    }
}
