/*
 * Immutable data for one offer card: ids, image URLs, texts, a String selection callback, live
 * enabled state and offer total.
 */
package app.offer.adapter

import androidx.lifecycle.LiveData

data class OfferViewModelImpl(
    val index: Int,
    val offerId: String,
    val advertImageUrl: String,
    val logoImageUrl: String,
    val title: String,
    val message: String,
    val smallPrint: String,
    val button: String,
    val onOfferSelected: (String) -> Unit,
    val isUIEnabledLiveData: LiveData<Boolean>,
    val offerCount: Int
)
