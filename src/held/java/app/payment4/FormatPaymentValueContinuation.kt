/*
 * Fetches the formatted payment value and passes it to collector.a only on success with non-null
 * string data; errors and null data emit nothing.
 */
package app.payment4

import androidx.lifecycle.Y_2
import com.valviren.mpp.domain.core.models.ResultWrapper

class FormatPaymentValueContinuation(
    private val viewModel: CardPaymentViewModel,
) {

    suspend operator fun invoke(collector: Y_2) {
        val result = viewModel.cardPaymentInteractor.getFormattedPaymentValue()
        if (result is ResultWrapper.Success && result.data as String? != null) {
            collector.a(result.data as String)
        }
    }
}
