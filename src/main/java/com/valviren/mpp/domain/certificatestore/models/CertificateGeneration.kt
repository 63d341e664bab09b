/*
 * Result of a certificate generation request, reduced to whether it was fulfilled.
 */
package com.valviren.mpp.domain.certificatestore.models

interface CertificateGeneration {
    val isFulfilled: Boolean
}
