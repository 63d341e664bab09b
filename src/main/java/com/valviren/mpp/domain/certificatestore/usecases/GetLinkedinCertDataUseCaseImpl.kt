/*
 * Builds the data for adding a certificate to a LinkedIn profile from a successful order. It reads
 * the order once, and fails with a logged non-fatal error when the order or its certificate
 * details are missing. Otherwise it parses the issue timestamp and copies the cleaned title, the
 * verification URL and the code into LinkedinCertificateData.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.certificatestore.models.LinkedinCertificateData
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.LocalDateTime

class GetLinkedinCertDataUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val ordersRepository: OrdersRepository
): GetLinkedinCertDataUseCase {

    override suspend fun getLinkedinCertificateData(orderId: String): Result<LinkedinCertificateData> {
        // firstOrNull takes only the first emission without waiting for a later non-null value, so
        // an order that is not yet available leads straight to the failure branch.
        val order = ordersRepository.getSuccessfulOrder(orderId).firstOrNull()
        
        if (order == null) {
            val throwable = Throwable("Error getting linkedin certificate data for order $orderId")
            crashReportingProvider.logNonFatalEvent(null, throwable)
            return Result.failure(
                exception = throwable
            )
        }
        val certificateDetails = order.certificateDetails

        if (certificateDetails == null) {
            val throwable = Throwable("Error getting certificate details for order $orderId")
            crashReportingProvider.logNonFatalEvent(null, throwable)
            return Result.failure(
                exception = throwable
            )
        }
        // Only the first 19 characters are kept, which is the date and time to the second of an
        // ISO timestamp, so any fractional seconds or zone suffix is dropped before
        // LocalDateTime.parse; a string shorter than 19 characters makes subSequence throw.
        val localDateTime =
            LocalDateTime.parse(certificateDetails.issueDate.subSequence(START_OF_ISO_TIME_STAMP, END_OF_ISO_TIME_STAMP).toString())
        val linkedinCertificateData = LinkedinCertificateData(
            certificationName = order.productTitle
            .replace(PRINTED_SUBSTRING, "")
            .replace(SPOKEN_SUBSTRING, ""),
            organizationId = ORGANIZATION_ID,
            issueYear = localDateTime.year,
            issueMonth = localDateTime.month.ordinal +1,
            verifyUrl = certificateDetails.verifyUrl,
            verifyCode = certificateDetails.verifyCode
        )
        return Result.success(
            value = linkedinCertificateData
        )
    }

    private companion object {
        const val PRINTED_SUBSTRING = "- Printed"
        const val SPOKEN_SUBSTRING = "- Spoken"
        const val START_OF_ISO_TIME_STAMP = 0
        const val END_OF_ISO_TIME_STAMP = 19

        const val ORGANIZATION_ID = 14784958
    }
}
