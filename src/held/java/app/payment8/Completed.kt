/*
 * Wraps the StripeIntent of a finished payment as a parcelable result, writing only that intent
 * and passing the flags through.
 */
package app.payment8

import android.os.Parcel
import app.payment4.ParcelableFactory
import model.StripeIntent

data class Completed(
  val intent: StripeIntent,
) : PaymentParcelable() {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    out.writeParcelable(intent, flags)
  }

  companion object {
    @JvmField val CREATOR = ParcelableFactory(19)
  }
}
