package app.feature.booking;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import result.Result;

/** Continuation state for {@code RecordingEventHandler.handleEvent}. */
public final class DelegateContinuation extends Continuation2 {
    public final RecordingEventHandler owner;
    /**
     * Holds the handler across a suspension so handleEvent can use it after resuming.
     */
    public RecordingEventHandler delegate;
    public Object result;
    public int resumeState;

    public DelegateContinuation(RecordingEventHandler owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; handleEvent then ignores the null event and uses this
        // state.
        resumeState |= Integer.MIN_VALUE;
        Object res = owner.handleEvent(null, this);
        // Only suspension passes through bare; any other value becomes a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
