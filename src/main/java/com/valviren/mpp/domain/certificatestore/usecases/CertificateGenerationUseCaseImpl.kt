/*
 * Delegates certificate generation and download to the certificate repository, then on success
 * clears stored sittings and orders data, and on error logs the throwable as non-fatal; either way
 * the repository result is returned unchanged. Name updates go through the user repository, whose
 * Result is turned into a ResultWrapper.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import app.core.crypto.SessionStartedEvent
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.payment.repositories.OrdersRepository

internal class CertificateGenerationUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val certificateGenerationRepository: CertificateGenerationRepository,
    private val sittingsRepository: SittingsRepository,
    private val countryProvider: UserCountryProvider,
    private val ordersRepository: OrdersRepository,
    private val userRepository: UserRepository
) : CertificateGenerationUseCase {
    override suspend fun generateCertificate(
        sittingId: String,
        productId: String,
        filePath: String,
        fileName: String
    ): ResultWrapper<CertificateGeneration?> {
        // A missing phone country ISO is passed on as an empty string rather than null.
        val phoneIso = countryProvider.phoneCountryIso.orEmpty()
        // The repository takes productId before sittingId, the reverse of this method's
        // parameters.
        val result = certificateGenerationRepository.generateCertificate(productId, sittingId, phoneIso, fileName, filePath)
        // The when must cover every ResultWrapper case, since no return follows it.
        when (result) {
            is ResultWrapper.Success -> {
                // Both sittings and orders data are cleared only after a successful call, never on
                // error.
                sittingsRepository.clearStoredData(SessionStartedEvent.INSTANCE)
                ordersRepository.clearStoredData(SessionStartedEvent.INSTANCE)
                return result
            }
            is ResultWrapper.Error -> {
                // Logs with a null message, so only the throwable is reported.
                crashReportingProvider.logNonFatalEvent(null, result.throwable)
                return result
            }
        }
    }

    override suspend fun downloadCertificate(sittingId: String, productId: String): ResultWrapper<String> {
        // Same argument swap as generateCertificate: productId goes first.
        val result = certificateGenerationRepository.downloadCertificate(productId, sittingId)
        when (result) {
            is ResultWrapper.Success -> {
                sittingsRepository.clearStoredData(SessionStartedEvent.INSTANCE)
                ordersRepository.clearStoredData(SessionStartedEvent.INSTANCE)
                return result
            }
            is ResultWrapper.Error -> {
                crashReportingProvider.logNonFatalEvent(null, result.throwable)
                return result
            }
        }
    }

    override suspend fun updateCertificateName(fullName: String): ResultWrapper<Unit> {
        val updateResult = userRepository.updateUser(fullName)
        // If the failure has no exception attached, a generic Throwable with a fixed message is
        // wrapped instead; any success becomes Success(Unit), whatever value it holds.
        return if (updateResult.isFailure) ResultWrapper.Error(updateResult.exceptionOrNull() ?: Throwable("Unable to update user"))
        else ResultWrapper.Success(Unit)
    }
}
