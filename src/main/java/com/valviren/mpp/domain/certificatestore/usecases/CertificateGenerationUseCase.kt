/*
 * Declares the suspend operations that generate, download and rename certificates, each reporting
 * its outcome as a ResultWrapper.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.core.models.ResultWrapper

interface CertificateGenerationUseCase {
    /**
     * A success may still carry a null CertificateGeneration.
     */
    suspend fun generateCertificate(sittingId: String, productId: String, filePath: String, fileName: String): ResultWrapper<CertificateGeneration?>
    suspend fun downloadCertificate(sittingId: String, productId: String): ResultWrapper<String>
    /**
     * Takes the full name to set for the user.
     */
    suspend fun updateCertificateName(fullName: String): ResultWrapper<Unit>
}
