/*
 * Resolves a certificate's file path through the generation repository and records share events
 * with the analytics share logger. A failed path lookup is reported to crash reporting as a fatal
 * event, and the same result is then handed back, so callers still see the error.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository

class CertificateShareInteractorImpl(
    private val certificateGenerationRepository: CertificateGenerationRepository,
    private val crashReportingRepository: CrashReportingRepository,
    private val analyticsShareLogger: AnalyticsShareLogger
) : CertificateShareInteractor {

    /**
     * Only records the share in analytics; it returns nothing and reads no repository.
     */
    override suspend fun certificateShared(certificateId: String) {
        analyticsShareLogger.logShareCertificate(
            certificateUrl = certificateId
        )
    }

    override suspend fun getCertificatePath(
        certificateUrl: String,
        certificateId: String
    ): ResultWrapper<String> {
        val result = certificateGenerationRepository.getCertificateFilePath(
            certificateUrl = certificateUrl,
            certificateId = certificateId
        )
        // A Success passes through untouched; an Error is reported first and then returned as is,
        // so the caller still decides how to handle it.
        if (result is ResultWrapper.Error) {
            crashReportingRepository.logFatalEvent(result.throwable)
        }
        return result
    }
}
