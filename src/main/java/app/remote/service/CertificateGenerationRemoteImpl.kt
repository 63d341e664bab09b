/*
 * Implements the certificate web service by resolving the user id first, then calling the
 * certificate service and converting its reply to a ResultWrapper. Both operations share this
 * order. Each returns an error early when the id is unavailable, so the service is never reached
 * without a user id.
 */
package app.remote.service

import app.certificate5.CertificateService
import app.core.model.UserIdProvider
import com.valviren.mpp.data.dtos.certificate.GenerateCertificateRequestDto
import com.valviren.mpp.data.dtos.certificate.GetCertificateRequestDto
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper

internal class CertificateGenerationRemoteImpl(
    private val certificateService: CertificateService,
    private val userIdProvider: UserIdProvider
) : CertificateGenerationWebService {
    override suspend fun downloadCertificate(
        sittingId: String,
        status: String,
        score: String
    ): ResultWrapper<String> {
        // The return inside getOrElse leaves downloadCertificate itself, not just the lambda, and
        // yields the error as its result.
        val userId = userIdProvider.getUserId().getOrElse {
            return ResultWrapper.Error(Throwable("Unable to get user id"))
        }
        // Arguments are forwarded by position. sittingId becomes certificateId, status is sent as
        // sittingId, and score is sent as productId.
        return certificateService.fetchCertificate(
            certificateId = sittingId,
            request = GetCertificateRequestDto(
                userId = userId,
                sittingId = status,
                productId = score
            )
        ).toResultWrapper()
    }

    override suspend fun generateCertificate(
        status: String,
        score: String,
        certificateId: String,
        examType: String,
        name: String,
    ): ResultWrapper<CertificateGeneration?> {
        // Same early exit as in downloadCertificate: there is no request without a user id.
        val userId = userIdProvider.getUserId().getOrElse {
            return ResultWrapper.Error(Throwable("Unable to get user id"))
        }
        // The mapping is positional here too. score goes to sittingId, status to productId,
        // certificateId to userCountryIso, examType to imagePath and name to imageName.
        return certificateService.generateCertificate(
            request = GenerateCertificateRequestDto(
                userId = userId,
                sittingId = score,
                productId = status,
                userCountryIso = certificateId,
                imagePath = examType,
                imageName = name,
            )
        ).toResultWrapper()
    }
}
