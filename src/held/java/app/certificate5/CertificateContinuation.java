/*
 * Saves the state of a suspended ProductCatalogService.fetchProductCatalog call. On resumption it
 * stores the resumed value and calls fetchProductCatalog again with itself as the continuation.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CertificateContinuation extends ContinuationImpl {
    public Object holder;
    public Object result;
    public final ProductCatalogService service;
    public int label;

    public CertificateContinuation(ProductCatalogService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks a resumption. If the call suspends again the marker is
        // passed up, and otherwise the result is wrapped.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchProductCatalog(this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
