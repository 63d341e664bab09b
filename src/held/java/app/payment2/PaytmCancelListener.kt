/*
 * Handles a click on a Paytm payment dialog. With kind 0 it logs a canceled purchase, marks the
 * order failed on the shared view model if there is one, and then closes the activity. Any other
 * kind only calls dismiss on the activity's f.
 */
package app.payment2

import android.content.DialogInterface
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.payment.paytm.ExactSizeSingleton
import app.payment.paytm.LogCanceledPurchaseCoroutine
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.paytm.pgsdk.PaytmPGActivity
import kotlinx.coroutines.launch

class PaytmCancelListener(
    private val activity: PaytmPGActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The view model comes from the FragmentObserver singleton. When it is null, the
                // logging and the status update are skipped, but the activity still finishes.
                if (FragmentObserver.instance.viewModel != null) {
                    val viewmodel = FragmentObserver.instance.viewModel!!
                    Log.d("[PAYTM] status:", "Canceled (onBackPressedCancelTransaction)")
                    // The logging coroutine is launched and not awaited, so updateOrderStatus runs
                    // without waiting for it.
                    viewmodel.viewModelScope.launch(block = LogCanceledPurchaseCoroutine(viewmodel, null))
                    viewmodel.updateOrderStatus(OrderStatus.FAILED, ExactSizeSingleton)
                }
                activity.finish()
            }

            else -> {
                activity.f.dismiss()
            }
        }
    }
}
