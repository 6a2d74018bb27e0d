/*
 * Wraps the edit-profile content in a composable slot that calls the fragment's showContent with
 * the active composer. The kind chosen at construction selects one of two branches. Both branches
 * render the same content and differ only in the trace key and label they report, so the choice
 * affects tracing output, not what appears on screen.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileComposables implements Function2 {

    /**
     * 0 selects the branch traced under the network-status path; every other value selects the
     * branch traced under view creation.
     */
    public final int kind;
    public final EditProfileState fragment;
    public EditProfileComposables(EditProfileState fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skipping happens only when the flags say nothing changed and the composer allows
                // it; otherwise showContent runs again and reads the fragment's state afresh.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2034564383, changed, -1, "app.artishop.android.ui.fragments.EditProfileFragmentCompose.observeNetworkStatus.<anonymous> (EditProfileFragmentCompose.kt:480)");
                    }
                    this.fragment.showContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1263782075, changed, -1, "app.artishop.android.ui.fragments.EditProfileFragmentCompose.onViewCreated.<anonymous> (EditProfileFragmentCompose.kt:95)");
                    }
                    this.fragment.showContent(composer, 0);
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
}
