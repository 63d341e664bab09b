/*
 * Observes dialog LiveData and routes by a fixed mode, either to screen-state rendering or to
 * one-shot navigation events. For state, each of Initial, Error and Content shows exactly one of
 * the loading, error or content panes. For events, back events navigate up, and payment events
 * build a payment argument from the request and navigate through the fragment's payments preflight
 * coordinator.
 */
package certificatestore

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base3.CertificateStoreState
import app.base3.Content
import app.base3.Error
import app.base3.Initial
import com.valviren.features.certificatestore.R
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import parcel.EventWrapper

class CertificateStoreDialogObserver(
    private val fragment: CertificateStoreDialogFragment,
    private val mode: Int
) : Observer<Any> {

    // mode 0 observes the screen state, any other mode the navigation events
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> showState(value as CertificateStoreState)
            else -> handleEvent(value as EventWrapper<CertificateFailedEvent>)
        }
    }

    private fun showState(it: CertificateStoreState) {
        when (it) {
            is Initial -> {
                fragment.binding.frameError.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the coordinator measured and laid out while it
                // is hidden, and its bounds are read when the bottom sheet is set up.
                fragment.binding.coordinator.visibility = View.INVISIBLE
                fragment.binding.frameLoading.visibility = View.VISIBLE
            }
            is Error -> {
                fragment.binding.frameError.visibility = View.VISIBLE
                fragment.binding.coordinator.visibility = View.INVISIBLE
                fragment.binding.frameLoading.visibility = View.GONE
            }
            is Content -> {
                fragment.binding.frameError.visibility = View.GONE
                fragment.binding.coordinator.visibility = View.VISIBLE
                fragment.binding.frameLoading.visibility = View.GONE
            }
        }
    }

    private fun handleEvent(it: EventWrapper<CertificateFailedEvent>) {
        // Each wrapped event is handled at most once here, and a null content falls through to the
        // empty branch without navigating.
        when (val latestCertificateFailedEvent = it.getContentIfNotHandled()) {
            is NavigateBackEvent -> fragment.findNavController().navigateUp()
            is NavigateToPaymentEvent -> {
                val paymentsPreflightCoordinator = fragment.paymentsPreflightCoordinator
                val navController = fragment.findNavController()
                val request = latestCertificateFailedEvent.request
                // Five request fields are copied in constructor order, so a change to
                // ProductPaymentArg's parameters must be mirrored here.
                val paymentArg = ProductPaymentArg(
                    request.sittingId,
                    request.productId,
                    request.productName,
                    request.priceValue,
                    request.priceId
                )
                // Navigation starts from the store dialog destination, and the argument goes under
                // the key "paymentArg", which the receiving side must read by that exact name.
                paymentsPreflightCoordinator.navigator.navigate(
                    navController,
                    R.id.certificateStoreDialog,
                    bundleOf("paymentArg" to paymentArg),
                    null
                )
            }
            null -> {}
        }
    }
}
