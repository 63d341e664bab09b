/*
 * Resumes a suspended CertificateGenerationRemoteImpl.downloadCertificate call as a
 * ContinuationImpl chained to the caller's continuation; invokeSuspend re-enters the method with
 * three nulls and this object and returns whatever it returns.
 */
package app.remote.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CertificateDownloadContinuation extends ContinuationImpl {
    public String certificateId;
    public String certificateName;
    public String certificateUrl;
    public int label;
    public final CertificateGenerationRemoteImpl outer;
    public Object result;
    public CertificateGenerationRemoteImpl service;

    public CertificateDownloadContinuation(CertificateGenerationRemoteImpl certificateGenerationRemoteImpl, Continuation continuation) {
        super(continuation);
        this.outer = certificateGenerationRemoteImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a label of 1 becomes -2147483647 and its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.outer.downloadCertificate(null, null, null, this);
    }
}
