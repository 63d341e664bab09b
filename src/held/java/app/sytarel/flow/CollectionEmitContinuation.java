/*
 * Holds the suspended locals of DetectionCollector.emit (two collections, an iterator, the
 * downstream collector and a source collector) so emit can continue later. On resumption it
 * records the result, sets the sign bit of state and re-enters emit with null and itself.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chunk.DetectionCollector;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectionEmitContinuation extends ContinuationImpl
{
    public Collection buffer;
    public Iterator iterator;
    public FlowCollector collector;
    public int state;
    public DetectionCollector source;
    public Object result;
    public Collection pending;
    public final DetectionCollector owner;

    public CollectionEmitContinuation(final DetectionCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
