/*
 * Resumes RecordingEventHandler.handleEvent: the resume value is kept in result, resumeState is
 * flagged, and handleEvent runs again with null and this object.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/** Continuation state for {@code RecordingEventHandler.handleEvent}. */
public final class DelegateContinuation extends ContinuationImpl {
    public final RecordingEventHandler owner;
    /**
     * Set by code outside this class; the constructor leaves it null.
     */
    public RecordingEventHandler delegate;
    public Object result;
    public int resumeState;

    public DelegateContinuation(RecordingEventHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= Integer.MIN_VALUE;
        Object res = owner.handleEvent(null, this);
        // Other results are wrapped with Results.box; the suspension marker is not.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
