/*
 * Resumes a suspended FlowMapper.emit call: invokeSuspend saves the resume value, flags label and
 * re-enters emit with this object, returning whatever emit returns.
 */
package app.connectcode;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

import app.coroutines2.Continuation2;

public final class CollectContinuation extends Continuation2 {
    public final FlowMapper collector;
    public Object result;
    public int label;

    public CollectContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the rest, e.g. label 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
