/*
 * Declares the lookup of LinkedIn certificate data for an order, returned as a Result.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import com.valviren.mpp.domain.certificatestore.models.LinkedinCertificateData

interface GetLinkedinCertDataUseCase {
    suspend fun getLinkedinCertificateData(orderId: String): Result<LinkedinCertificateData>
}
