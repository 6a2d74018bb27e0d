/*
 * Serves as a no-argument callback with two shapes chosen by kind. Kinds 0 and 1 store the given
 * string in one state, set a boolean state to false and clear a third state to an empty string.
 * Kind 2 runs once fonts have finished loading: it drops the pending timeout runnable from the
 * handler, logs, and passes the default data to the initializer.
 */
package ui;

import android.os.Handler;

import androidx.compose.runtime.MutableState;

import app.artishop.android.network.models.defaultData.DefaultData;

import com.appmysite.baselibrary.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FontLoadedAction implements Function0 {

    /**
     * Kinds 0 and 1 come from the first constructor; the second constructor always sets 2. A
     * first-constructor kind other than 0 or 1 would reach the default branch, whose casts expect
     * a Handler and would throw ClassCastException.
     */
    public final int kind;
    /**
     * The fields are typed Object because each shape stores different types in them; each branch
     * casts them back according to kind.
     */
    public final Object target;
    public final Object value;
    public final Object flag;
    public final Object result;
    public FontLoadedAction(MutableState target, String value, MutableState flag, MutableState result, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
        this.result = result;
    }

    public FontLoadedAction(Handler target, FontTimeoutRunnable flag, AppInitializer result, DefaultData value) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
        this.result = result;
        this.value = value;
    }

    @Override public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState targetState = (MutableState) this.target;
                String text = (String) this.value;
                MutableState flagState = (MutableState) this.flag;
                MutableState resultState = (MutableState) this.result;
                targetState.setValue(text);
                flagState.setValue(Boolean.FALSE);
                resultState.setValue("");
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState targetState = (MutableState) this.target;
                String text = (String) this.value;
                MutableState flagState = (MutableState) this.flag;
                MutableState resultState = (MutableState) this.result;
                targetState.setValue(text);
                flagState.setValue(Boolean.FALSE);
                resultState.setValue("");
                return Unit.INSTANCE;
            }
            default: {
                // Fonts are ready: cancel the pending timeout and continue start-up
                Handler handler = (Handler) this.target;
                FontTimeoutRunnable fontTimeoutRunnable = (FontTimeoutRunnable) this.flag;
                AppInitializer initializer = (AppInitializer) this.result;
                DefaultData defaultData = (DefaultData) this.value;
                // Removing the runnable first drops a timeout still queued on this handler before
                // initialization starts, so it cannot fire after the fonts have loaded.
                handler.removeCallbacks(fontTimeoutRunnable);
                CommonUtils.INSTANCE.showLogs("[DynamicFontManager] ✅ Font loading completed - proceeding with app initialization");
                initializer.initialize(defaultData);
                return Unit.INSTANCE;
            }
        }
    }
}
