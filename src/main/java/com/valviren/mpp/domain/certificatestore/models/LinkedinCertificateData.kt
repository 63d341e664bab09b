/*
 * Carries a certification name, organization id, issue year and month, and optional verify URL and
 * code.
 */
package com.valviren.mpp.domain.certificatestore.models

data class LinkedinCertificateData(
    val certificationName: String,
    val organizationId: Int,
    val issueYear: Int,
    val issueMonth: Int,
    val verifyUrl: String?,
    val verifyCode: String?
)
