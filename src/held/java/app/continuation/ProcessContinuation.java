/*
 * Resumes ActivateConnectCodeUseCase.activate after storing the resume value and flagging label;
 * activate gets null for its two leading parameters plus this object. The saved fields are public,
 * this class never writes them, and they stay null until other code sets them.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code ActivateConnectCodeUseCase.activate}.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public final app.continuation.ActivateConnectCodeUseCase owner;
    public int label;
    public Object savedValue;
    public Object savedOther;
    public String savedText;
    public String savedOtherText;
    public Object result;

    public ProcessContinuation(app.continuation.ActivateConnectCodeUseCase owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits, e.g. 3 becomes Integer.MIN_VALUE | 3.
        label |= Integer.MIN_VALUE;
        Object res = owner.activate(null, null, this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
