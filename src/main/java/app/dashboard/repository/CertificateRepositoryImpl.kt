/*
 * Manages certificate files for sittings by combining local storage through CertificateFileManager
 * with downloads through CertificateGenerationWebService. Lookups use the local file first and
 * download into a newly created file only when none is stored. If the download fails, that file is
 * deleted again, so no partial file stays behind. Sitting events decide whether all certificates
 * or only one sitting's files are removed.
 */
package app.dashboard.repository

import app.core.crypto.CertificateRegeneration
import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.core.crypto.SittingInvalidated
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.certificatestore.models.NoCertificateFoundResultWrapper
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import com.valviren.mpp.domain.core.errors.NetworkError
import com.valviren.mpp.domain.core.models.ResultWrapper

class CertificateRepositoryImpl(
    private val fileManager: CertificateFileManager,
    private val webService: CertificateGenerationWebService
) : CertificateGenerationRepository {

    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        // Any event type not listed throws IllegalStateException from error() instead of returning
        // a failed Result. The success at the end is reached only after a deletion has run.
        when (event) {
            is SessionResumedEvent -> fileManager.deleteAllCertificates()
            is CertificateRegeneration -> fileManager.deleteCertificateFiles(sittingId = event.sittingId)
            is SittingInvalidated -> fileManager.deleteCertificateFiles(sittingId = event.sittingId)
            else -> error("Event ($event) handling not implemented.")
        }
        return Result.success(Unit)
    }

    /**
     * Passes the arguments straight to the web service under its parameter names: userId as
     * productId, candidateId as userCountryIso, certificateAlias as imagePath and certificatePath
     * as imageName.
     */
    override suspend fun generateCertificate(
        userId: String,
        sittingId: String,
        candidateId: String,
        certificatePath: String,
        certificateAlias: String
    ): ResultWrapper<CertificateGeneration?> =
        webService.generateCertificate(
            productId = userId,
            sittingId = sittingId,
            userCountryIso = candidateId,
            imagePath = certificateAlias,
            imageName = certificatePath
        )

    override suspend fun getCertificateFilePath(certificateName: String, certificatePath: String): ResultWrapper<String> {
        when {
            fileManager.isCertificateFileStored(certificateName, certificatePath) -> {
                return ResultWrapper.Success(fileManager.getCertificateFilePath(certificateName, certificatePath))
            }

            else -> {
                // The created path is handed to the download as its destination and is returned on
                // success.
                val localPath = fileManager.createCertificateFile(certificateName, certificatePath)
                val downloadResultWrapper = webService.downloadCertificate(destinationFilePath = localPath, sittingId = certificateName, productId = certificatePath)
                return when (downloadResultWrapper) {
                    is ResultWrapper.Success -> {
                        ResultWrapper.Success(localPath)
                    }

                    is NetworkError.ResourceNotFound -> {
                        fileManager.deleteCertificateFile(certificateName, certificatePath)
                        NoCertificateFoundResultWrapper(downloadResultWrapper.throwable)
                    }

                    is ResultWrapper.Error -> {
                        fileManager.deleteCertificateFile(certificateName, certificatePath)
                        downloadResultWrapper
                    }
                }
            }
        }
    }

    override suspend fun downloadCertificate(certificatePath: String, certificateName: String): ResultWrapper<String> {
        // Deleting first forces a fresh download even when a file is already stored. Unlike
        // getCertificateFilePath, a not-found response is returned as the raw error, not as
        // NoCertificateFoundResultWrapper.
        fileManager.deleteCertificateFile(certificateName, certificatePath)
        val localPath = fileManager.createCertificateFile(certificateName, certificatePath)
        return when (val downloadResultWrapper = webService.downloadCertificate(destinationFilePath = localPath, sittingId = certificateName, productId = certificatePath)) {
            is ResultWrapper.Success -> {
                ResultWrapper.Success(localPath)
            }

            is ResultWrapper.Error -> {
                fileManager.deleteCertificateFile(certificateName, certificatePath)
                downloadResultWrapper
            }
        }
    }
}
