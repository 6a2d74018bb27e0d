package ui

import com.google.android.material.textfield.TextInputEditText

/** The form screen, acting on a field when the field's focus action runs. */
interface InputFieldListener {
    fun onFieldAction(editText: TextInputEditText)
}
