/*
 * Read-only certificate data: issue and expiry dates as strings, plus an optional verification
 * code and URL.
 */
package com.valviren.mpp.domain.payment.models

interface CertificateDetails {
    val issueDate: String
    val expiryDate: String
    val verifyCode: String?
    val verifyUrl: String?
}
