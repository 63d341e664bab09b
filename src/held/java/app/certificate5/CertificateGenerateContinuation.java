/*
 * Keeps the state of a suspended CertificateService.generateCertificate call, namely the service,
 * the generate request, the candidate id and the resumed value. It calls generateCertificate again
 * when the coroutine resumes.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.certificate.GenerateCertificateRequestDto;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CertificateGenerateContinuation extends ContinuationImpl {
    public Object holder;
    public GenerateCertificateRequestDto request;
    public String candidateId;
    public Object result;
    public int label;
    public final CertificateService service;

    public CertificateGenerateContinuation(CertificateService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks this as a resumption. If generateCertificate suspends again
        // the marker is returned, and otherwise its value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.generateCertificate(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
