/*
 * Holds the resume state for FlowMapper.emit. Each resume saves the incoming result in items, sets
 * the sign bit of text, and calls emit again with a null value and this continuation. It returns
 * emit's result unchanged, with no boxing.
 */
package app.sytarel.state2;

import app.ixsafen.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildMenuItemsContinuation extends ContinuationImpl {
    public Object items;
    public int text;
    public final FlowMapper mapper;

    public BuildMenuItemsContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.items = result;
        this.text |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
