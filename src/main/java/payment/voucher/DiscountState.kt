/*
 * Open, parcelable base for the discount voucher states, with a creator used to rebuild them.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable
import app.base3.SharedContract

open class DiscountState : VoucherState(), Parcelable, SharedContract {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes one fixed int and no fields; both subclasses override this.
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<DiscountState> = VoucherStateCreator(10)
  }
}
