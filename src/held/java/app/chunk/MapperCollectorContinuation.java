/*
 * Continuation frame for FlowMapper.emit that saves the resumed value in result and re-enters emit
 * with itself, so the stored label, not the null argument, picks where emit continues.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

public final class MapperCollectorContinuation extends ContinuationImpl {
    /**
     * Resume point within emit; invokeSuspend sets its sign bit before each re-entry.
     */
    public int label;
    public Object result;
    public final FlowMapper owner;

    public MapperCollectorContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry flag so FlowMapper.emit resumes with this frame; its result is returned
        // unwrapped.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
