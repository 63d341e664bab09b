/*
 * Holds a certificate's drawer texts: name, description, optional quote, button text and list
 * entries.
 */
package com.valviren.mpp.domain.certificatestore.models

interface CertificateDrawer {
    val name: String
    val description: String
    val quote: String?
    val btnCTA: String
    val uspList: List<String>
}
