package app.payment5

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import paymentsuccess.PaymentSuccessStatus

class PaymentSuccessfulFlowCollector(
    private val collector: LiveDataScope<PaymentSuccessStatus>,
    private val completed: LiveData<PaymentSuccessStatus>
) {
    suspend fun run() {
        // Always emits the default value first; any value collected earlier is not read here. The
        // completed status follows from the view model.
        collector.emit(PaymentSuccessStatus.DEFAULT)
        collector.emitSource(completed)
    }
}
