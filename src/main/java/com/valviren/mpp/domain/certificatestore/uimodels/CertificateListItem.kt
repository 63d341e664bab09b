/*
 * Holds one certificate row: sitting, score date text, English score, optional product, state.
 */
package com.valviren.mpp.domain.certificatestore.uimodels

data class CertificateListItem(val sittingId: String, val scoreDateString: String, val englishScore: Int, val productId: String?, val state: CertificateState)
