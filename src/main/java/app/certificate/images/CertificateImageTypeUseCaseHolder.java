/*
 * Wraps one certificate image type retrieval use case supplied at construction and exposes it as a
 * final field for callers.
 */
package app.certificate.images;

import com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCase;

public final class CertificateImageTypeUseCaseHolder {
    public final CertificateImageTypeRetrievalUseCase retrievalUseCase;

    public CertificateImageTypeUseCaseHolder(CertificateImageTypeRetrievalUseCase certificateImageTypeRetrievalUseCase) {
        this.retrievalUseCase = certificateImageTypeRetrievalUseCase;
    }
}
