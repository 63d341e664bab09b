/*
 * Resumes a suspended CertificateGenerationRemoteImpl.generateCertificate call as a
 * ContinuationImpl linked to the given parent continuation; the delivered value goes into result
 * before the method is re-entered with five nulls and this object.
 */
package app.remote.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CertificateGenerateContinuation extends ContinuationImpl {
    public String certificateId;
    public String certificateKey;
    public String certificateName;
    public String certificateType;
    public String certificateUrl;
    public int label;
    public final CertificateGenerationRemoteImpl outer;
    public Object result;
    public CertificateGenerationRemoteImpl service;

    public CertificateGenerateContinuation(CertificateGenerationRemoteImpl certificateGenerationRemoteImpl, Continuation continuation) {
        super(continuation);
        this.outer = certificateGenerationRemoteImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return, whether COROUTINE_SUSPENDED or a final value, is handed back unwrapped.
        return this.outer.generateCertificate(null, null, null, null, null, this);
    }
}
