package ui

import com.google.android.material.textfield.TextInputEditText

/**
 * The focused field's action, run by the form: kind 0 runs the field's end-icon action on it
 * (action is a Function1), other kinds hand the field to the screen (action is an InputFieldListener).
 */
class EditTextFocusAction(val editText: TextInputEditText, val action: Any, val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) (action as Function1<TextInputEditText, Any?>)(editText)
        else (action as InputFieldListener).onFieldAction(editText)
    }
}
