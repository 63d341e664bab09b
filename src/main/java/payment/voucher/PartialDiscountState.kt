/*
 * Discount state that carries the discount value of a partial-discount voucher.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable

class PartialDiscountState(
  val discountValue: String
) : DiscountState() {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes only the string and skips the int the parent writes.
    dest.writeString(discountValue)
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<PartialDiscountState> = VoucherStateCreator(11)
  }
}
