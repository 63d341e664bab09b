/*
 * Declares two entry points, opening the certificate store or a purchase; both take a host and
 * request code, and a purchase also takes a Serializable request.
 */
package com.valviren.features.certificatestore.certificatestoredialog.navigation

import androidx.annotation.Keep
import java.io.Serializable
import v8.m_2

interface CertificateStoreModuleNavigation {

    @Keep
    data class CertificatePurchaseRequest(
        val sittingId: String,
        val productId: String,
        val productName: String,
        val priceValue: String,
        val priceId: String
    ) : Serializable

    fun openCertificateStore(host: m_2, requestCode: Int)

    fun openPurchase(host: m_2, requestCode: Int, request: CertificatePurchaseRequest)

}
