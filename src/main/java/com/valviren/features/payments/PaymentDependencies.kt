package com.valviren.features.payments

import androidx.lifecycle.ViewModelProvider
import app.belvaza.PaymentViewModelFactory

/**
 * The payment screens' view model factories.
 */
object PaymentDependencies {
    val paymentErrorViewModelFactory: ViewModelProvider.Factory = PaymentViewModelFactory()
}
