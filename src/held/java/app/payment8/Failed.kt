/*
 * Carries the throwable of a failed payment as a parcelable, writing it with Java serialization.
 */
package app.payment8

import android.os.Parcel
import app.payment4.ParcelableFactory

class Failed(
  val throwable: Throwable,
) : PaymentParcelable() {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    out.writeSerializable(throwable)
  }

  companion object {
    @JvmField val CREATOR = ParcelableFactory(20)
  }
}
