/*
 * Singleton set when detaching a voucher succeeds or when the runner's default case runs; it
 * carries no data.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable
import app.base3.SharedContract

object VoucherSuccessState : VoucherState(), Parcelable, SharedContract {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  @Suppress("unused")
  val CREATOR: Parcelable.Creator<VoucherSuccessState> = VoucherStateCreator(7)
}
