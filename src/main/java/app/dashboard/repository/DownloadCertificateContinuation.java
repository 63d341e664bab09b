/*
 * Resumes CertificateRepositoryImpl.downloadCertificate with two nulls and this kotlin
 * ContinuationImpl. It saves the resumed value and marks label, and it offers slots for a
 * certificate alias, path, name and a second repository reference.
 */
package app.dashboard.repository;

public final class DownloadCertificateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final CertificateRepositoryImpl certificateRepository;
    public java.lang.String certificateAlias;
    public java.lang.String certificatePath;
    public java.lang.String certificateName;
    public app.dashboard.repository.CertificateRepositoryImpl savedCertificateRepository;

    public DownloadCertificateContinuation(CertificateRepositoryImpl certificateRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.certificateRepository = certificateRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The repository's answer is returned without wrapping, so ContinuationImpl sees a
        // suspension marker or the final value directly.
        return this.certificateRepository.downloadCertificate(null, null, this);
    }
}
