/*
 * Object state for an attached TotalDiscountVoucher; it holds no data and parcels as one fixed
 * int.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable

object TotalDiscountState : DiscountState() {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  @Suppress("unused")
  val CREATOR: Parcelable.Creator<TotalDiscountState> = VoucherStateCreator(12)
}
