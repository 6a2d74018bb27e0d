/*
 * Composable content for MainActivity's language download dialog. It remembers two callbacks bound
 * to the activity and a shared LanguageProgressHolder, then passes them with the title to
 * LanguageDownloadDialog. Each callback lives in its own replaceable group and is rebuilt only
 * when the activity instance or the holder changes, so recompositions with the same inputs reuse
 * the same objects.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.artishop.android.ui.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageProgressContent implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips under the same rule as the other content lambdas: the low two bits of changed
        // equal 2 and the composer reports getSkipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-376025685, changed, -1,
                        "app.artishop.android.ui.activities.MainActivity.showLanguageDownloadProgress.<anonymous> (MainActivity.kt:701)");
            }
            composer.startReplaceableGroup(-1309644411);
            // The non-short-circuit | makes both change checks run on every composition, so both
            // comparisons are recorded each time even when the first already reports a change.
            boolean selectInvalid = composer.changedInstance(activity)
                    | composer.changed(progressHolder);
            Object selectValue = composer.rememberedValue();
            // A new callback is built on first composition, when the remembered slot holds Empty,
            // or when either input changed; otherwise the stored instance is reused.
            if (selectInvalid || selectValue == Composer.Companion.getEmpty()) {
                selectValue = new app.artishop.android.dao.ProgressLambda(4, activity, progressHolder);
                composer.updateRememberedValue(selectValue);
            }
            Function1 onSelect = (Function1) selectValue;
            composer.endReplaceableGroup();
            // This second group mirrors the first under its own key and caches a RetryAction as
            // the back action.
            composer.startReplaceableGroup(-1309639326);
            boolean backInvalid = composer.changedInstance(activity)
                    | composer.changed(progressHolder);
            Object backValue = composer.rememberedValue();
            if (backInvalid || backValue == Composer.Companion.getEmpty()) {
                backValue = new RetryAction(0, activity, progressHolder);
                composer.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composer.endReplaceableGroup();
            // The dialog receives changed flags 0 rather than this lambda's incoming mask.
            activity.LanguageDownloadDialog(title, onSelect, onBack, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public final String title;
    public final MainActivity activity;
    public final LanguageProgressHolder progressHolder;

    public LanguageProgressContent(MainActivity activity, String title, LanguageProgressHolder progressHolder) {
        this.activity = activity;
        this.title = title;
        this.progressHolder = progressHolder;
    }
}
