package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.ui.activities.AnimationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two AnimationActivity composables. Kind 0 re-runs InitialContent, and any
 * other kind re-runs DownloadContent.
 */
public final class ActivityPartUpdater implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
        case 0: {
            Unit unit = Unit.INSTANCE;
            ((Integer) changedArg).intValue();
            int stable = AnimationActivity.$stable;
            activity.InitialContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return unit;
        }

        default: {
            Unit unit = Unit.INSTANCE;
            ((Integer) changedArg).intValue();
            int stable = AnimationActivity.$stable;
            activity.DownloadContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return unit;
        }

        }
    }

    public final AnimationActivity activity;
    public final int changedFlags;
    public final int kind;

    /**
     * Argument order differs from field order: i is the changed flags and i1 is the kind.
     */
    public ActivityPartUpdater(AnimationActivity animationActivity, int i, int i1) {
        kind = i1;
        activity = animationActivity;
        changedFlags = i;
    }
}
