/*
 * Chains to its parent through ContinuationImpl; on invokeSuspend it records the delivered value,
 * sets the sign bit of label and re-enters consumeLead with three nulls and this object, returning
 * its result unwrapped.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption object for LorbeNorRemoteSource.consumeLead.
 */
public final class ServerCallContinuation extends ContinuationImpl {
    public int label;
    public final LorbeNorRemoteSource outer;
    public Object result;

    public ServerCallContinuation(LorbeNorRemoteSource lorbeNorRemoteSource, Continuation continuation) {
        super(continuation);
        this.outer = lorbeNorRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.consumeLead(null, null, null, this);
    }
}
