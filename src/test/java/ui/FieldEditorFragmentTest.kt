/*
 * Checks a field-editing fragment: its views take the loaded paragraph font, focusing a field
 * makes that field the helper's focusAction and tints its end icon, and Save shows and stores the
 * focused field's text. The view is built lazily on first use. Fonts are loaded and awaited, then
 * an activity themed with AppTheme hosts the fragment, and the main looper is idled before the
 * view is returned. TintSpy replaces an end icon to record the colour last tinted into it.
 */
package ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.font.resolveAsTypeface
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.artishop.android.R
import com.appmysite.baselibrary.utils.AMSFontUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FieldEditorFragmentTest {
    /**
     * Records the default colour of each tint list set on it, or 0 for a null list, then tints as
     * a ColorDrawable does.
     */
    class TintSpy : ColorDrawable() {
        var tinted = 0
        override fun setTintList(t: ColorStateList?) { tinted = t?.defaultColor ?: 0; super.setTintList(t) }
    }

    val f = FieldEditorFragment()
    val v: View by lazy {
        AMSFontUtils.loadFonts(ApplicationProvider.getApplicationContext(), "Roboto") {}
        // Polls every 10 ms and never ends if the font never loads.
        while (AMSFontUtils.getCurrentParagraphFont() == null) Thread.sleep(10)
        // The theme is set before setup so the views inflated during setup pick it up.
        val a = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        f.requireView()
    }
    val tilName by lazy { v.findViewById<TextInputLayout>(R.id.til_name)!! }
    val etName by lazy { v.findViewById<TextInputEditText>(R.id.et_name)!! }
    val etEmail by lazy { v.findViewById<TextInputEditText>(R.id.et_email)!! }
    val saved by lazy { v.findViewById<TextView>(R.id.tv_saved)!! }

    @Test fun focusedFieldActionTintAndRefresh() {
        // Resolves the same family the app uses, falling back to the default family, and requires
        // it to differ from Typeface.DEFAULT so the identity checks below mean something.
        val font = createFontFamilyResolver(v.context).resolveAsTypeface(AMSFontUtils.getCurrentParagraphFont() ?: FontFamily.Default).value
        assertNotSame(Typeface.DEFAULT, font)
        assertSame(font, saved.typeface)
        assertSame(font, etName.typeface)
        assertSame(font, tilName.typeface)
        val spy = TintSpy().also { tilName.endIconDrawable = it }
        // Save takes the focused field's text: first the email, then the name once focus moves,
        // and both end up in app_prefs.
        etEmail.setText("ann@shop.test"); etEmail.requestFocus()
        v.findViewById<View>(R.id.btn_save)!!.performClick()
        assertEquals("ann@shop.test", saved.text.toString())
        etName.setText("Ann"); etName.requestFocus()
        assertSame(etName, f.helper.focusAction!!.editText)
        // The spy on the name field's layout must hold the value toArgb_8_81llA gives for the
        // helper's accent colour.
        assertEquals(toArgb_8_81llA(f.helper.accentColor), spy.tinted)
        v.findViewById<View>(R.id.btn_save)!!.performClick()
        assertEquals("Ann", saved.text.toString())
        assertEquals(listOf("Ann", "ann@shop.test"), listOf("first_name", "email").map { v.context.getSharedPreferences("app_prefs", 0).getString(it, null) })
    }

    @Test fun noEndIconStillSetsAction() {
        // With no end icon, focusing still sets focusAction and leaves the icon null.
        tilName.endIconDrawable = null
        etEmail.requestFocus(); etName.requestFocus()
        assertNull(tilName.endIconDrawable)
        assertSame(etName, f.helper.focusAction!!.editText)
    }

    @Test fun losingFocusChangesNothing() {
        etEmail.requestFocus()
        val action = f.helper.focusAction!!
        val spy = TintSpy().also { tilName.endIconDrawable = it }
        // Calling the listeners with hasFocus false must keep the earlier focusAction and leave
        // the spy untinted.
        etName.onFocusChangeListener.onFocusChange(etName, false)
        etEmail.onFocusChangeListener.onFocusChange(etEmail, false)
        assertSame(action, f.helper.focusAction)
        assertNotEquals(toArgb_8_81llA(f.helper.accentColor), spy.tinted)
    }
}
