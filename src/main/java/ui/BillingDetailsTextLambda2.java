/*
 * Composable text body that renders the String held in a MutableState, colored with the owning
 * fragment's textColor, medium weight, in the current paragraph font. Each invocation reads the
 * state, the color and the font at that moment.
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

public final class BillingDetailsTextLambda2 implements Function2 {
    public final BillingDetailsFragmentCompose state;
    public final MutableState valueState;

    public BillingDetailsTextLambda2(BillingDetailsFragmentCompose billingDetailsFragmentCompose, MutableState mutableState) {
        this.state = billingDetailsFragmentCompose;
        this.valueState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips emitting when the low two bits of the change flags equal 2 and the composer
        // permits skipping. The previous output is then kept as is.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1991151158, intValue, -1, "app.artishop.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:797)");
            }
            // This read happens inside composition, so later writes to the state recompose this
            // body. A non-String value makes the cast fail.
            String str = (String) this.valueState.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A missing paragraph font means the default family is used instead of null.
            if (currentParagraphFont == null) {
                currentParagraphFont = FontFamily.Companion.getDefault();
            }
            TextKt.Text__4IGK_g(str, null, this.state.textColor, 0L, null, FontWeight.Companion.getMedium(), currentParagraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
