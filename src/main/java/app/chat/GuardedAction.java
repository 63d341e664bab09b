package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Guards invocation of an Action, skipping it entirely when the guard flag is set.
public final class GuardedAction implements Function0 {
    public final boolean skip;
    public final Function0 action;

    public GuardedAction(boolean skip, Function0 action) {
        this.skip = skip;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // When skip is set, the action never runs, yet the caller still receives Unit.
        if (!this.skip) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
