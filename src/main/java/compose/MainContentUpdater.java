/*
 * Calls MainActivity.LanguageDownloadDialog again with a title, a one-argument select callback, a
 * no-argument back callback and changed flags, all captured at construction, using whichever
 * Composer it is invoked with.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.ui.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainContentUpdater implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The lowest bit is forced on before updateChangedFlags, so stored flags 0 go in as 1; the
        // second invoke argument is never read.
        activity.LanguageDownloadDialog(title, onSelect, onBack, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    public final MainActivity activity;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final String title;
    public final int changedFlags;

    /**
     * onSelect takes one argument and onBack takes none.
     */
    public MainContentUpdater(MainActivity activity, String title, Function1 onSelect, Function0 onBack,
            int changedFlags) {
        this.activity = activity;
        this.title = title;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }
}
