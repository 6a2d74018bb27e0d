/*
 * Draws a filled keyboard-arrow-down icon as a composable slot, tinted with the owning fragment's
 * textColor. That color is read each time the slot composes, so a changed value shows at the next
 * composition of this slot.
 */
package ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDropdownIcon implements Function2 {
    public final BillingDetailsFragmentCompose state;

    public BillingDropdownIcon(BillingDetailsFragmentCompose state) {
        this.state = state;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // skipToGroupEnd is used only when the flags mark inputs unchanged and the composer
        // permits skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858506524, changed, -1, "app.artishop.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:558)");
            }
            // The tint passed here is textColor rather than the color Icon would otherwise use by
            // default.
            IconKt.Icon_ww6aTOc(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", null, this.state.textColor, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
