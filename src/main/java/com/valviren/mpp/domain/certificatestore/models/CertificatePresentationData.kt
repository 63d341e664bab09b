/*
 * Pairs a certificate path with the isSharedConnectAvailable flag used when presenting it.
 */
package com.valviren.mpp.domain.certificatestore.models

data class CertificatePresentationData(
    val certificatePath: String,
    val isSharedConnectAvailable: Boolean,
)
