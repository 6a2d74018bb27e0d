package compose;

import androidx.compose.runtime.State;

import app.artishop.android.ui.activities.AnimationActivity;
import app.artishop.android.ui.activities.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns the current value of state as a float. The cast throws ClassCastException unless the
 * state holds a Number.
 */
public final class FloatStateGetter implements Function0 {

    @Override
    public final Object invoke() {
        // kind picks the activity whose class is touched before the state is read
        switch (kind) {
        case 0: {
            int stable = AnimationActivity.$stable;
            return ((Number) state.getValue()).floatValue();
        }

        // Every kind other than 0 lands here, not only 1.
        default: {
            int stable = MainActivity.$stable;
            return ((Number) state.getValue()).floatValue();
        }

        }
    }

    public final State state;
    public final int kind;

    public FloatStateGetter(State state, int i) {
        kind = i;
        this.state = state;
    }
}
