/*
 * Calls one of two AnimationActivity composables again with the stored changed flags: kind 0
 * selects InitialContent and any other kind selects DownloadContent. The second invoke argument is
 * ignored, and the lowest flag bit is set before updateChangedFlags, as in the other updaters.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.ui.activities.AnimationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityPartUpdater implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is matched explicitly, so kinds 1, 2 or any negative value all fall through to
        // DownloadContent.
        switch (kind) {
        case 0: {
            activity.InitialContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
        }

        default: {
            activity.DownloadContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
        }

        }
    }

    public final AnimationActivity activity;
    public final int changedFlags;
    public final int kind;

    public ActivityPartUpdater(AnimationActivity activity, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }
}
