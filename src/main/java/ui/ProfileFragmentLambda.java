/*
 * Composes the profile screen of ProfileFragmentCompose by calling renderProfile. Both branches do
 * the same work and differ only in the trace key and trace label, so the type changes only what a
 * trace records.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileFragmentLambda implements Function2 {
    public final int type;
    public final ProfileFragmentCompose owner;

    public ProfileFragmentLambda(ProfileFragmentCompose profileFragmentCompose, int type) {
        this.type = type;
        this.owner = profileFragmentCompose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.type) {
            case 0:
                // The whole body is skipped when the changed mask's low two bits equal 2 and the
                // composer allows skipping. Otherwise renderProfile is called with a changed mask
                // of 0.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are issued only while tracing is active and bracket the
                    // renderProfile call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-699610796, intValue, -1,
                                "app.artishop.android.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous> (ProfileFragmentCompose.kt:178)");
                    }
                    this.owner.renderProfile(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Used for every type other than 0. Apart from tracing, it behaves exactly like case
            // 0.
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1577346429, intValue, -1,
                                "app.artishop.android.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ProfileFragmentCompose.kt:192)");
                    }
                    this.owner.renderProfile(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
