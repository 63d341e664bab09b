/*
 * Holds the state of a suspended CertificateService.fetchCertificate call: the service, a
 * CertificateService holder, the certificate id, the request DTO and the resumed value. Resuming
 * calls fetchCertificate again with this object as the continuation.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.certificate.GetCertificateRequestDto;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CertificateFetchContinuation extends ContinuationImpl {
    public CertificateService holder;
    public String certificateId;
    public GetCertificateRequestDto request;
    public Object result;
    public int label;
    public final CertificateService service;

    public CertificateFetchContinuation(CertificateService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks the resumption. The suspension marker passes straight back,
        // and anything else is returned inside a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.fetchCertificate(null, null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
