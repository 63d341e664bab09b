/*
 * Suspension frame for DataStoreValue.readAll. It stores the label and the last result, and
 * resumes by calling readAll again with itself.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SourceBContinuation extends ContinuationImpl {
    public Object result;
    public final DataStoreValue owner;

    public int label;

    public SourceBContinuation(final DataStoreValue dataStoreValue, final Continuation continuation) {
        super(continuation);
        this.owner = dataStoreValue;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marking the high bit of label lets readAll recognize this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readAll(0L, this);
    }
}
