/*
 * Keeps the state of a suspended SittingsRepository2.fetchSittings call, holding the token and the
 * resumed value, and calls fetchSittings again on resumption.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public Object holder;
    public String token;
    public Object result;
    public int label;
    public final SittingsRepository2 service;

    public TokenContinuation(SittingsRepository2 service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks a resumption. COROUTINE_SUSPENDED passes back as is, and a
        // completed value is boxed in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchSittings(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
