/*
 * Draws the hint string of an edit-profile field as a composable slot. It reads valueState during
 * composition, so a new value recomposes the text. The text is styled with the fragment's
 * textColor and medium weight, in the current paragraph font when one is set and otherwise in the
 * font returned by getReviewScreenFont.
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

public final class EditProfileHintText implements Function2 {
    public final EditProfileState state;
    public final MutableState valueState;

    public EditProfileHintText(EditProfileState state, MutableState valueState) {
        this.state = state;
        this.valueState = valueState;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The hint is skipped, via skipToGroupEnd, only when the change flags mark inputs
        // unchanged and the composer permits skipping; any other combination redraws it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-936051357, changed, -1, "app.artishop.android.ui.fragments.EditProfileFragmentCompose.CreateUi.<anonymous>.<anonymous>.<anonymous> (EditProfileFragmentCompose.kt:348)");
            }
            String str = (String) this.valueState.getValue();
            FontFamily font = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            if (font == null) {
                font = AMSFontUtils.INSTANCE.getReviewScreenFont();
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
