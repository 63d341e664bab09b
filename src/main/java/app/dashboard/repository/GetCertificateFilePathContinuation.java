/*
 * Resumes CertificateRepositoryImpl.getCertificateFilePath with two nulls and this continuation.
 * It keeps the resumed value and offers the same alias, path, name and repository slots as
 * DownloadCertificateContinuation.
 */
package app.dashboard.repository;

public final class GetCertificateFilePathContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final CertificateRepositoryImpl certificateRepository;
    public java.lang.String certificateAlias;
    public java.lang.String certificatePath;
    public java.lang.String certificateName;
    public app.dashboard.repository.CertificateRepositoryImpl savedCertificateRepository;

    public GetCertificateFilePathContinuation(CertificateRepositoryImpl certificateRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.certificateRepository = certificateRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the step: label 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        // The path lookup's answer goes straight back to ContinuationImpl, whether it is a
        // suspension marker or a completed value.
        return this.certificateRepository.getCertificateFilePath(null, null, this);
    }
}
