/*
 * Parcelable singleton payment result for the pending state, also a SharedContract.
 */
package app.payment3

import android.os.Parcelable
import app.base3.SharedContract
import kotlinx.parcelize.Parcelize

@Parcelize
object PaymentPendingState : BasePaymentResult(), Parcelable, SharedContract
