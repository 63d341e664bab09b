/*
 * Dispatches clicks from one View.OnClickListener class to one of eleven handlers chosen by kind.
 * Each handler casts target and payload to the types it needs, so a wrong pairing throws
 * ClassCastException when the click happens. The handlers cover a challenge submit button, voucher
 * keyboard dismissal, country and liveness screens, NFC failure actions, two single-selection
 * RecyclerView adapters, an asset list, a modal dialog and a web module reload. The else branch
 * takes every kind outside 0 to 9, including negative values.
 */
package app.checkout.ui

import Eo.d_2
import analytics.EvaluationState
import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.databinding.LayoutRootBinding
import app.sandbox.ui2.WebModuleFragment
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionAdapter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges
import com.ixsafen.android.sdk.capture.ui.nfc.NfcFailedScreen
import com.ixsafen.android.sdk.capture.ui.nfc.NfcScanFailFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.PaymentMethodsActivity
import app.dispatch4.L1_2
import app.dispatch4.P1_2
import app.dispatch4.U1_2
import app.dispatch4.V1_2
import app.dispatch4.o_2
import app.dispatch4.r_2
import utils.ImageBindingAdapter

/**
 * Click listener that dispatches to one of several handlers, selected by [kind].
 */
internal class DispatchingClickListener(
    private val target: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = payload as ChallengeActivity
                (target as ThreeDS2Button).isClickable = false
                activity.k().r(d_2.a)
            }

            1 -> {
                // The keyboard is hidden first, and then the payload lambda runs.
                ImageBindingAdapter.hideKeyboard(target as VoucherInputView)
                (payload as () -> Unit)()
            }

            // Kinds 2 to 5 pass the clicked view to static helpers on the target's class and add
            // no logic of their own.
            2 -> {
                CountrySelectionAdapter.a(
                    target as CountrySelectionAdapter,
                    payload as CountryCode,
                    view
                )
            }

            3 -> {
                LivenessConfirmationFragment.v(
                    target as LivenessConfirmationFragment,
                    payload as LivenessPerformedChallenges,
                    view
                )
            }

            4 -> {
                NfcScanFailFragment.u(
                    target as NfcFailedScreen.Actions.Primary,
                    payload as NfcScanFailFragment,
                    view
                )
            }

            5 -> {
                NfcScanFailFragment.v(
                    target as NfcFailedScreen.Actions.Secondary,
                    payload as NfcScanFailFragment,
                    view
                )
            }

            // e holds the selected position, with -1 meaning nothing is selected.
            6 -> {
                val adapter = target as o_2
                val holder = payload as RecyclerView.ViewHolder
                val position = holder.bindingAdapterPosition

                // Tapping the already selected row changes nothing. For example, with e = 2 a tap
                // on row 5 redraws rows 2 and 5, calls c(5) and sets e to 5.
                if (position != adapter.e) {
                    val prevSelected = adapter.e
                    // The -1 check skips redrawing when there was no earlier selection.
                    if (prevSelected != -1) {
                        adapter.notifyItemChanged(prevSelected)
                    }

                    adapter.notifyItemChanged(position)

                    adapter.c(position)
                }
                // Also runs when the position is unchanged, where it has no effect.
                adapter.e = position
            }

            // Selection is stored as the key f rather than as an index, so the selected row's
            // index is found again from e on each click.
            7 -> {
                val paymentMethods = target as P1_2
                val bindingAdapterPosition = (payload as L1_2).bindingAdapterPosition

                //determine the payment method that is currently selected
                val preSelectedPosition = paymentMethods.e.indexOfFirst { it.a == paymentMethods.f }

                // notify previously selected and newly selected item
                if (preSelectedPosition != bindingAdapterPosition) {
                    paymentMethods.notifyItemChanged(preSelectedPosition)
                    // getOrNull clears the selection instead of throwing when the position is
                    // outside e.
                    paymentMethods.f = paymentMethods.e.getOrNull(bindingAdapterPosition)?.a
                }
                // The tapped row is redrawn even when it was already selected, unlike kind 6.
                paymentMethods.notifyItemChanged(bindingAdapterPosition)

                val listener = paymentMethods.g
                // The tapped payment method goes to setTappedPaymentMethod on the
                // PaymentMethodsActivity held by the listener, and only when a listener is set.
                if (listener != null) {
                    val paymentMethod = paymentMethods.a(bindingAdapterPosition)
                    (listener.b as PaymentMethodsActivity).o().e
                        .`setTappedPaymentMethod$payments_core_release`(paymentMethod)
                }
            }

            8 -> {
                val assets = target as V1_2
                val item = payload as U1_2
                // The tapped row's adapter position is passed to a on the target.
                assets.a(item.bindingAdapterPosition)
            }

            9 -> {
                val context = payload as Context
                val builder = AlertDialog.Builder(context)
                builder.setMessage("null\n")
                val textView = TextView(context)
                // LinkMovementMethod makes links in the HTML text respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.gravity = 1
                textView.text = Html.fromHtml("<a href=null</a>")
                builder.setView(textView)
                // Back presses and outside touches cannot close the dialog, which leaves the OK
                // button wired to r_2(1).
                builder.setCancelable(false)
                builder.setPositiveButton("OK", r_2(1))
                builder.create().show()
            }

            else -> {
                val fragment = target as WebModuleFragment
                val binding = payload as LayoutRootBinding
                val viewModel = fragment.viewModel
                // The result and the evaluation state are reset before the reload, so the page
                // starts again with no result and NOT_EVALUATED.
                viewModel.result.value = null
                viewModel.evaluationState.value = EvaluationState.NOT_EVALUATED
                (binding.webView as WebView).reload()
            }
        }
    }
}
