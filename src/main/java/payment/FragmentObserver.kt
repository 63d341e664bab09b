package payment

import android.util.Log
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData

/**
 * The action that a payment view model runs on each header value that its interactor gives (the
 * merged lambda's case 2; its body is in no file): it logs the value under the tag that the
 * header flow's error case uses.
 */
class FragmentObserver(private val kind: Int) : suspend (PaymentHeaderData) -> Unit {
    override suspend fun invoke(data: PaymentHeaderData) {
        Log.d("[NEW DATA]", "Header $kind: $data")
    }
}
