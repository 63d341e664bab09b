/*
 * Error state that carries the string resource id of the failure message chosen by applyVoucher.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable
import app.base3.SharedContract

class VoucherErrorState(
  val messageResId: Int
) : VoucherState(), Parcelable, SharedContract {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The resource id is the only value written.
    dest.writeInt(messageResId)
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<VoucherErrorState> = VoucherStateCreator(9)
  }
}
