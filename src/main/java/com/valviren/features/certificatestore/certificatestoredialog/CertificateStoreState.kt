package com.valviren.features.certificatestore.certificatestoredialog

import usp.UspItem

/** What the store shows: its certificates, one page each, and the selling points of the page in view; or its error. */
data class CertificateStoreState(
    val products: List<CertificateStoreProduct>,
    val usps: List<UspItem>,
    val failed: Boolean = false,
)

/** A certificate on sale, at [price]. */
data class CertificateStoreProduct(
    val id: String,
    val name: String,
    val buttonText: String,
    val usps: List<String>,
    val price: CertificatePrice,
)

/** One price option of a certificate, with its text as shown. */
data class CertificatePrice(
    val id: String,
    val displayPrice: String,
    val displayValue: String,
    val currencyISO: String,
)
