/*
 * Draws a billing field's label as a composable slot, showing whatever string valueState holds
 * when it composes. The text uses the fragment's textColor, medium weight, and the current
 * paragraph font, or the default family when that font is null. Reading the state with getValue
 * during composition subscribes this text to it, so setting a new label string recomposes it.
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

public final class BillingDetailsLabelText implements Function2 {
    public final BillingDetailsFragmentCompose state;
    public final MutableState valueState;

    public BillingDetailsLabelText(BillingDetailsFragmentCompose state, MutableState valueState) {
        this.state = state;
        this.valueState = valueState;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Composition is bypassed only when the flags report no changed input and the composer can
        // skip; otherwise the label is read and drawn afresh.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(151329782, changed, -1, "app.artishop.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:476)");
            }
            String str = (String) this.valueState.getValue();
            FontFamily font = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // The null check guarantees that Text always receives a font family, since the default
            // family replaces a missing paragraph font.
            if (font == null) {
                font = FontFamily.Companion.getDefault();
            }
            TextKt.Text__4IGK_g(str, null, this.state.textColor, 0L, null, FontWeight.Companion.getMedium(), font, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
