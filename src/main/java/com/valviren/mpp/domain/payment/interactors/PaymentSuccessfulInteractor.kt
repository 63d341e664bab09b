/*
 * Declares the success-step operations: finishing a successful payment and checking whether a
 * product is a Tier3 certificate payment.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper

interface PaymentSuccessfulInteractor {
    suspend fun onPaymentSuccessful(): Result<Unit>
    suspend fun isTier3CertificatePayment(productId: String): ResultWrapper<Boolean>
}
