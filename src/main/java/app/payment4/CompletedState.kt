/*
 * Singleton payment UI state marked cancelable; the result observer shows page 1 for it.
 */
package app.payment4

import android.os.Parcelable
import app.base3.CancelableMarker
import kotlinx.parcelize.Parcelize

@Parcelize
object CompletedState : PaymentUiState(), Parcelable, CancelableMarker
