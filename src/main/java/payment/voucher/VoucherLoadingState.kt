/*
 * Singleton shown while an attach or detach call runs; it implements CancelableMarker, not
 * SharedContract like the other states.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable
import app.base3.CancelableMarker

object VoucherLoadingState : VoucherState(), Parcelable, CancelableMarker {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<VoucherLoadingState> = VoucherStateCreator(8)
}
