/*
 * Represents a cancelled payment as a parcelable that holds no state.
 */
package app.payment8

import android.os.Parcel
import app.payment4.ParcelableFactory

class Cancelled : PaymentParcelable() {
  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    out.writeInt(1)
  }

  companion object {
    @JvmField val CREATOR = ParcelableFactory(18)
    /**
     * A single shared object is enough because no instance holds any fields.
     */
    @JvmField val instance = Cancelled()
  }
}
