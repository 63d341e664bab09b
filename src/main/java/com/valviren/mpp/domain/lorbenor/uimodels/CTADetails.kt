/*
 * Holds a CTA's header text, CTA text, optional consent info and optional resolution.
 */
package com.valviren.mpp.domain.lorbenor.uimodels

data class CTADetails(
    val headerText: String,
    val ctaText: String,
    val consentInfo: String?,
    val ctaResolution: OfferDetailsCTAResolution?,
)
