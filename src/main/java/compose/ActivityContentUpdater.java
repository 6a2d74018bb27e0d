/*
 * Calls AnimationActivity.ScreenContent again with the enabled flag and changed flags captured at
 * construction, using whichever Composer it is invoked with; the second invoke argument is never
 * read.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.ui.activities.AnimationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityContentUpdater implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // ORing with 1 sets the lowest bit before updateChangedFlags, so captured flags of 6 go in
        // as 7.
        activity.ScreenContent(enabled, (Composer) composerArg,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ActivityContentUpdater(AnimationActivity animationActivity, boolean enabled, int changedFlags) {
        activity = animationActivity;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public final AnimationActivity activity;
    public final boolean enabled;
    public final int changedFlags;
}
