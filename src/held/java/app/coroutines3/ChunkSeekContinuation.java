/*
 * Suspension frame for CaptureLogPayload.seekSuspend. Between resumes it keeps the length, offset,
 * reader and label, and on resume it re-enters seekSuspend with itself as the continuation.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChunkSeekContinuation extends ContinuationImpl {
    public long length;
    public long offset;
    public Object result;
    public final CaptureLogPayload owner;

    public int label;
    public CaptureLogPayload reader;

    public ChunkSeekContinuation(final CaptureLogPayload dataSourceA, final Continuation continuation) {
        super(continuation);
        this.owner = dataSourceA;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label flags a resume, so seekSuspend picks up its state from this object
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.seekSuspend(0L, 0L, this);
    }
}
