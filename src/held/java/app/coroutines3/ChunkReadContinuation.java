package app.coroutines3;

import app.coroutines2.Continuation2;

/**
 * Keeps duration and reader across suspension points of readSuspend on the owner.
 */
public final class ChunkReadContinuation extends Continuation2 {
    public long duration;
    public Object result;
    public final CaptureLogPayload owner;

    public int label;
    public CaptureLogPayload reader;

    public ChunkReadContinuation(final CaptureLogPayload dataSourceA, final Continuation2 continuation) {
        super(continuation);
        this.owner = dataSourceA;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the zero duration passed below is not used.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readSuspend(0L, this);
    }
}
