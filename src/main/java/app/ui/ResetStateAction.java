/*
 * Sets a Boolean MutableState when invoked: kind 3 writes true and every other kind writes false.
 * The caller chooses the kind once, at construction, and the action can then be invoked any number
 * of times with the same effect.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state must hold a Boolean for readers; this class writes only Boolean values into it.
     */
    public ResetStateAction(MutableState stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        MutableState stateHolder = this.state;
        // Only case 3 writes true. Kinds 0, 1, 2 and 5, the default for 4, and any other value all
        // write false, so for example kind 7 writes false.
        switch (i) {
            case 0:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 1:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 2:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            default:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 3:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 5:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
