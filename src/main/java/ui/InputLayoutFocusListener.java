/*
 * The listener is attached to one TextInputLayout and its edit text and carries the end-icon
 * callback into the focus action it builds. Each focus gain replaces the helper's focus action
 * with a new object.
 */
package ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

/**
 * On gaining focus, this makes the field the helper's focus action and tints its end icon with
 * the accent color.
 */
public final class InputLayoutFocusListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final Function1 endIconAction;
    public final TextInputLayout layout;
    public final TextViewHelper helper;

    public InputLayoutFocusListener(TextViewHelper helper, TextInputLayout textInputLayout, TextInputEditText textInputEditText, Function1 function1) {
        this.helper = helper;
        this.layout = textInputLayout;
        this.editText = textInputEditText;
        this.endIconAction = function1;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // On focus loss neither the helper's action nor the icon tint is reset, so both remain
        // until another field takes focus.
        if (hasFocus) {
            EditTextFocusAction focusAction = new EditTextFocusAction(this.editText, this.endIconAction, 0);
            this.helper.setFocusAction(focusAction);
            Drawable endIconDrawable = this.layout.getEndIconDrawable();
            // A layout without an end icon returns null here, and the tint step is skipped.
            if (endIconDrawable != null) {
                // The Compose accent color is converted to an ARGB int, because Drawable.setTint
                // takes a packed color.
                endIconDrawable.setTint(ColorKt.toArgb_8_81llA(this.helper.accentColor));
            }
        }
    }
}
