/*
 * On invokeSuspend, stores the delivered value in result, sets the sign bit of label and calls
 * submitLeadData again with three nulls and this object, returning whatever it returns.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption object for LorbeNorRemoteSource.submitLeadData; it takes a plain Continuation
 * as parent.
 */
public final class ServerCallRetryContinuation extends ContinuationImpl {
    public int label;
    public final LorbeNorRemoteSource outer;
    public Object result;

    public ServerCallRetryContinuation(LorbeNorRemoteSource lorbeNorRemoteSource, Continuation continuation) {
        super(continuation);
        this.outer = lorbeNorRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes -2147483646 here, and the lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.outer.submitLeadData(null, null, null, this);
    }
}
