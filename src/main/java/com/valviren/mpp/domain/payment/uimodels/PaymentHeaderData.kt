/*
 * Display data for a payment header: original price, optional discount price, optional certificate
 * image type and product name.
 */
package com.valviren.mpp.domain.payment.uimodels

import com.valviren.mpp.domain.core.uimodels.CertificateImageType

data class PaymentHeaderData(
    val originalPrice: String,
    val discountPrice: String?,
    val imageType: CertificateImageType?,
    val productName: String
) {
    /**
     * Lists the four fields in the same order as the data-class constructor.
     */
    override fun toString(): String {
        return "PaymentHeaderData(originalPrice=$originalPrice, discountPrice=$discountPrice, imageType=$imageType, productName=$productName)"
    }
}
