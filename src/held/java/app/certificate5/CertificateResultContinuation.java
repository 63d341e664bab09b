/*
 * Stores the state of a suspended ProductCatalogService.fetchUrl call, including an ApiService
 * holder and the resumed value. On resumption it calls fetchUrl again with itself as the
 * continuation.
 */
package app.certificate5;

import apiclient.ApiService;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CertificateResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProductCatalogService service;
    public ApiService holder;

    public CertificateResultContinuation(ProductCatalogService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks a resumption. A fresh suspension marker is returned
        // untouched, and a finished value comes back in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchUrl(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
