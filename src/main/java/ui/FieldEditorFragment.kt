package ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.artishop.android.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The profile field editor, a View form: Save runs the focused field's action, which saves that
 * field (the name field's end icon saves it too) for the profile; the saved text shows above the fields.
 */
class FieldEditorFragment : Fragment(R.layout.fragment_field_editor), InputFieldListener {
    val helper = TextViewHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tilName = view.findViewById<TextInputLayout>(R.id.til_name)!!
        val etName = view.findViewById<TextInputEditText>(R.id.et_name)!!
        val tilEmail = view.findViewById<TextInputLayout>(R.id.til_email)!!
        val etEmail = view.findViewById<TextInputEditText>(R.id.et_email)!!
        val save: (TextInputEditText) -> Unit = ::onFieldAction
        tilName.setEndIconOnClickListener { save(etName) }
        etName.onFocusChangeListener = InputLayoutFocusListener(helper, tilName, etName, save)
        etEmail.onFocusChangeListener = EditTextFocusListener(helper, etEmail, this)
        view.findViewById<View>(R.id.btn_save)!!.setOnClickListener { helper.focusAction?.invoke() }
        // Posted: the views take the app's font once attached.
        view.post(TextViewRefresher(0, view.findViewById<TextView>(R.id.tv_saved)!!, helper))
        view.post(TextInputRefresher(0, etName, tilName, helper))
        view.post(TextInputRefresher(1, etEmail, tilEmail, helper))
    }

    /** Shows the saved text and keeps it where the profile reads it: the email, or the name as first and last name. */
    override fun onFieldAction(editText: TextInputEditText) {
        requireView().findViewById<TextView>(R.id.tv_saved)!!.text = editText.text
        val text = editText.text.toString().trim()
        val prefs = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
        if (editText.id == R.id.et_email) prefs.putString("email", text)
        else prefs.putString("first_name", text.substringBefore(' ')).putString("last_name", text.substringAfter(' ', "").trim())
        prefs.apply()
    }
}
