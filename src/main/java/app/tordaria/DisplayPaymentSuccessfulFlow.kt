/*
 * Navigation event that carries a product id and a sitting id.
 */
package app.tordaria

import com.valviren.features.payments.providers.tordaria.NavigationEvent

data class DisplayPaymentSuccessfulFlow(
        val productId: String,
        val sittingId: String
) : NavigationEvent()
