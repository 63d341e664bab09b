/*
 * Singleton voucher state with no data; like the other singletons, it parcels as one fixed int and
 * is rebuilt through VoucherStateCreator.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable
import app.base3.SharedContract

object VoucherIdleState : VoucherState(), Parcelable, SharedContract {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  @Suppress("unused")
  val CREATOR: Parcelable.Creator<VoucherIdleState> = VoucherStateCreator(13)
}
