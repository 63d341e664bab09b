/*
 * Closed set of CTA outcomes: open a given URL, or open the form.
 */
package com.valviren.mpp.domain.lorbenor.uimodels

sealed class OfferDetailsCTAResolution {
    data class OpenLink(val url: String) : OfferDetailsCTAResolution()
    object OpenForm : OfferDetailsCTAResolution()
}
