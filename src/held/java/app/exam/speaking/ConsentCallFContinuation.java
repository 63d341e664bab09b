/*
 * Carries the state of a suspended ReadAloudHandler.runReadAloud call. Each resume records the
 * outcome in result, flags label, and calls runReadAloud again with this object as its
 * continuation.
 */
package app.exam.speaking;

import Fq.j;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ConsentCallFContinuation extends ContinuationImpl {
    public ReadAloudHandler handler;
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallFContinuation(ReadAloudHandler readAloudHandler, Continuation continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object runReadAloud = this.repository.runReadAloud(null, null, null, null, this);
        // A finished value goes into a new j, while the suspension marker is returned as is so
        // that the caller suspends too.
        return runReadAloud == CoroutineSingletons.COROUTINE_SUSPENDED ? runReadAloud : new j(runReadAloud);
    }
}
