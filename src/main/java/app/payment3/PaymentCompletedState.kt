/*
 * Parcelable singleton payment result for the completed state, also a CancelableMarker.
 */
package app.payment3

import android.os.Parcelable
import app.base3.CancelableMarker
import kotlinx.parcelize.Parcelize

@Parcelize
object PaymentCompletedState : BasePaymentResult(), Parcelable, CancelableMarker
