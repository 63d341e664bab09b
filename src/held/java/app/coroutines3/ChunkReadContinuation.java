/*
 * Suspension frame for CaptureLogPayload.readSuspend. Between resumes it keeps the duration,
 * reader and label, and on resume it re-enters readSuspend with itself as the continuation.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChunkReadContinuation extends ContinuationImpl {
    public long duration;
    public Object result;
    public final CaptureLogPayload owner;

    public int label;
    public CaptureLogPayload reader;

    public ChunkReadContinuation(final CaptureLogPayload dataSourceA, final Continuation continuation) {
        super(continuation);
        this.owner = dataSourceA;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resume, so readSuspend continues with
        // this frame rather than creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readSuspend(0L, this);
    }
}
