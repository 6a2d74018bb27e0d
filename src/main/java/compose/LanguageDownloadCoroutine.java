/*
 * Runs a language download as a coroutine body. When resumed, it calls
 * AMSLanguageUtils.downloadExplicitly for the stored language and passes a DownloadCallback built
 * from the activity, both MutableStates, the result callback and the scope. The body has no
 * suspension points, so it completes in one step and returns Unit once downloadExplicitly returns.
 */
package compose;

import androidx.compose.runtime.MutableState;

import app.artishop.android.ui.activities.MainActivity;

import com.appmysite.baselibrary.utils.AMSLanguageUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.DownloadCallback;

public final class LanguageDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public LanguageDownloadCoroutine(String language, MainActivity activity, MutableState progressState,
            Function1 callback, MutableState visibleState, CoroutineScope scope,
            Continuation continuation) {
        super(2, continuation);
        this.language = language;
        this.activity = activity;
        this.progressState = progressState;
        this.callback = callback;
        this.visibleState = visibleState;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured field into a new instance bound to the given continuation, so each
        // start gets its own coroutine object; the first argument is not stored.
        return new LanguageDownloadCoroutine(language, activity, progressState, callback, visibleState,
                scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((LanguageDownloadCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any download is
        // started.
        ResultKt.throwOnFailure(obj);
        AMSLanguageUtils.INSTANCE.downloadExplicitly(language, new DownloadCallback(activity,
                progressState, language, callback, visibleState, scope));
        return Unit.INSTANCE;
    }

    public final String language;
    public final MainActivity activity;
    public final MutableState progressState;
    public final Function1 callback;
    public final MutableState visibleState;
    public final CoroutineScope scope;
}
