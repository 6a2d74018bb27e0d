package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.artishop.android.ui.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LanguageDownloadDialog. It re-invokes the dialog with the captured title and
 * callbacks when its scope is invalidated.
 */
public final class MainContentUpdater implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int stable = MainActivity.$stable;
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
     * The parameters map in order to title, onSelect, onBack and changedFlags. onSelect takes one
     * argument and onBack takes none.
     */
    public MainContentUpdater(MainActivity mainActivity, String s, Function1 function1, Function0 function0,
            int i) {
        activity = mainActivity;
        title = s;
        onSelect = function1;
        onBack = function0;
        changedFlags = i;
    }
}
