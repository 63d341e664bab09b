package com.valviren.features.payments.providers.tordaria

/**
 * The payment wall's navigation events, as [TordaRiaDialogFragment] tells them apart (in no file;
 * written from its `when`): a close URL that ends the dialog, a failure, and the completed payment,
 * which is the view model's [app.tordaria.DisplayPaymentSuccessfulFlow].
 */
abstract class NavigationEvent {
    data class UrlChanged(val closePaymentUrl: String) : NavigationEvent()

    object Failed : NavigationEvent()
}
