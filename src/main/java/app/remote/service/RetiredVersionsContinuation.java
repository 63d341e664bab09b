/*
 * Resumes a suspended ServiceChecksWebServiceImpl.getRetiredAppVersions call by storing the
 * delivered value and calling the method again with this object alone.
 */
package app.remote.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetiredVersionsContinuation extends ContinuationImpl {
    public int label;
    public final ServiceChecksWebServiceImpl outer;
    public Object result;

    public RetiredVersionsContinuation(ServiceChecksWebServiceImpl serviceChecksWebServiceImpl, Continuation continuation) {
        super(continuation);
        this.outer = serviceChecksWebServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return goes back as is, whether COROUTINE_SUSPENDED or a final value.
        return this.outer.getRetiredAppVersions(this);
    }
}
