/*
 * Lists the three states a certificate list entry can take.
 */
package com.valviren.mpp.domain.certificatestore.uimodels

enum class CertificateState { PURCHASABLE, DOWNLOADABLE, INVALID }
