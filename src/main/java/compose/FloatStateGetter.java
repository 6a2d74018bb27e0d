package compose;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * Returns the current value of state as a float. The cast throws ClassCastException unless the
 * state holds a Number.
 */
public final class FloatStateGetter implements Function0 {

    @Override
    public final Object invoke() {
        // kind names the activity that reads the state (0 AnimationActivity, any other
        // MainActivity); both read it the same way.
        return ((Number) state.getValue()).floatValue();
    }

    public final State state;
    public final int kind;

    public FloatStateGetter(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
