/*
 * Resumption object for FlowMapper.emit. invokeSuspend records the resumed value in result, then
 * re-enters emit on the owning FlowMapper with a null value and itself, returning emit's result
 * unchanged.
 */
package app.feature.exam;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [FlowMapper.emit].
 */
public final class CollectorContinuation extends ContinuationImpl {

    public int label;
    public final FlowMapper this$0;
    public FlowMapper L$0;
    public FlowCollector L$1;
    public Object result;

    public CollectorContinuation(FlowMapper owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        // ORing in Integer.MIN_VALUE sets the top bit and keeps the rest of label, so 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
