/*
 * Continuation for AssetMapCollector.emit. On resumption it saves the result, sets the sign bit of
 * label and re-enters emit with itself. The collector, current, items, iterator and copy fields
 * are never set in this class, so they start as null and hold only what emit stores between
 * resumptions.
 */
package app.download;

import java.util.Collection;
import java.util.Iterator;

import app.coroutines2.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ListEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public Object current;
    public Collection items;
    public Iterator iterator;
    public Collection copy;
    public final AssetMapCollector owner;

    public ListEmitState(AssetMapCollector owner, Continuation continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
