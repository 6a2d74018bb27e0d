/*
 * Holds the composable bodies for AnimationActivity, one per kind, each invoked with a Composer
 * and an integer changed mask. Each case follows the same pattern: skip the group when the
 * composer allows it, otherwise open an optional trace event, call one activity content method,
 * and close the trace. Kind 0 renders DownloadContent and kind 2 renders InitialContent. Kind 3
 * renders ScreenContent enabled, while kinds 1, 4 to 8 and any other value render it disabled.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.artishop.android.ui.activities.AnimationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimationContentLambda implements Function2 {

    /**
     * composerArg must be a Composer and changedArg a Number, since it is unboxed with intValue;
     * any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cases differ only in their trace key and label and in which content method they
        // call, with which arguments.
        switch (kind) {
        case 0: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // reports getSkipping. For example, changed 2 with skipping on jumps to the group end,
            // while changed 0 or 3 always runs the body.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Tracing is checked before the content call and again after it; the key and label
                // only identify this body in trace output and do not affect rendering.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2143806339, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.CreateView.startDownload.<anonymous>.<anonymous> (AnimationActivity.kt:235)");
                }
                // DownloadContent receives 0 as its changed flags, not the incoming mask, unlike
                // the ScreenContent cases, which pass 6.
                activity.DownloadContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 1: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1962048503, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:88)");
                }
                // ScreenContent gets the literal 6 rather than this lambda's own changed value,
                // and every ScreenContent case in this switch passes the same literal.
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 2: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-957667447, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:104)");
                }
                // InitialContent, like DownloadContent in kind 0, is called with changed flags 0.
                activity.InitialContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 3: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-821709512, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:134)");
                }
                // Kind 3 is the only case that passes true to ScreenContent.
                activity.ScreenContent(true, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 4: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2010577857, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:141)");
                }
                // Kinds 4 through 8 and the default case match kind 1 apart from trace key and
                // label, so all of them render the same disabled screen.
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 5: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-410346553, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous> (AnimationActivity.kt:155)");
                }
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 6: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(891486035, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:170)");
                }
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 7: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1376275612, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:176)");
                }
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        case 8: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1453148709, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:189)");
                }
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        // Any kind outside 0 to 8, negatives included, lands here and renders the disabled screen.
        default: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-643762063, changed, -1,
                            "app.artishop.android.ui.activities.AnimationActivity.onNetworkReconnected.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:609)");
                }
                activity.ScreenContent(false, composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }

        }
    }

    public final AnimationActivity activity;
    /**
     * Fixed at construction; it alone decides which case invoke runs.
     */
    public final int kind;

    public AnimationContentLambda(AnimationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
