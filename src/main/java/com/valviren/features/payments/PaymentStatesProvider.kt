package com.valviren.features.payments

import androidx.lifecycle.MediatorLiveData
import app.base3.CertificateStoreState

/**
 * A screen that offers several payment providers: their current states, in a fixed order, and the
 * live list that publishes them together.
 */
interface PaymentStatesProvider {
    val paymentProviders: List<CertificateStoreState?>
    val paymentStates: MediatorLiveData<List<CertificateStoreState?>>
}
