package app.offer.adapter

import androidx.lifecycle.a0_2
import app.upload.DispatchFunction

/**
 * One offer card; index and offerCount give this card's position among all the offers.
 */
data class OfferViewModelImpl(
    val index: Int,
    val offerId: String,
    val advertImageUrl: String,
    val logoImageUrl: String,
    val title: String,
    val message: String,
    val smallPrint: String,
    val button: String,
    val onOfferSelected: DispatchFunction,
    val isUIEnabledLiveData: a0_2,
    val offerCount: Int
)
