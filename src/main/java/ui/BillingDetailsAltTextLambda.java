/*
 * Draws the error text held in txtAlternateError on the billing details screen as a Compose Text,
 * coloured with the fragment's textColor in a medium weight. The string is read from the
 * MutableState during composition, so a change to that state makes Compose run this body again
 * with the new message.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.appmysite.baselibrary.utils.AMSFontUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDetailsAltTextLambda implements Function2 {
    public final BillingDetailsFragmentCompose owner;
    public final MutableState txtAlternateError;

    public BillingDetailsAltTextLambda(BillingDetailsFragmentCompose billingDetailsFragmentCompose, MutableState mutableState) {
        this.owner = billingDetailsFragmentCompose;
        this.txtAlternateError = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2, meaning
        // nothing was forced or reported changed, and the composer currently permits skipping. In
        // every other case the text is emitted.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Tracing calls are made only while a trace is in progress, and this start is matched
            // by the traceEventEnd after the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-990190475, intValue, -1,
                        "app.artishop.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:660)");
            }
            String value = (String) this.txtAlternateError.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A null paragraph font from AMSFontUtils falls back to the default family, so Text
            // never receives a null family.
            FontFamily family = currentParagraphFont == null ? FontFamily.Companion.getDefault() : currentParagraphFont;
            TextKt.Text__4IGK_g(value, null, this.owner.textColor, 0L, null, FontWeight.Companion.getMedium(), family, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
