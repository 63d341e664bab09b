package app.payment5

import androidx.lifecycle.LiveDataScope

class PaymentSuccessfulFlowCollector(private val collector: LiveDataScope<Any?>) {
    suspend fun run() {
        // Always emits the default value; any value collected earlier is not read here.
        collector.emit(FeatureGroupException.Default)
    }
}
