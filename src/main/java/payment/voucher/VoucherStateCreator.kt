/*
 * Rebuilds voucher states from a parcel by the type code fixed at construction, so a parcel must
 * be written in the shape its code's branch reads. Codes 7, 8, 12 and any unknown code read one
 * int, drop it and return the shared object. Code 9 keeps its int as the message id, 10 reads an
 * int and builds a new DiscountState, and 11 reads a string, throwing if it is null. newArray uses
 * the same codes, so the array's element type matches the state that code builds.
 */
package payment.voucher

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the voucher states of the merged creator (app.payment4.ParcelableFactory) cases 7 to
 * 13, which call it.
 */
@Suppress("UNCHECKED_CAST")
class VoucherStateCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T {
        when (type) {
            7 -> {
                parcel.readInt()
                return VoucherSuccessState as T
            }
            8 -> {
                parcel.readInt()
                return VoucherLoadingState as T
            }
            9 -> return VoucherErrorState(parcel.readInt()) as T
            10 -> {
                parcel.readInt()
                return DiscountState() as T
            }
            11 -> return PartialDiscountState(parcel.readString()!!) as T
            12 -> {
                parcel.readInt()
                return TotalDiscountState as T
            }
            else -> {
                parcel.readInt()
                return VoucherIdleState as T
            }
        }
    }

    override fun newArray(size: Int): Array<T?> =
        when (type) {
            7 -> arrayOfNulls<VoucherSuccessState>(size)
            8 -> arrayOfNulls<VoucherLoadingState>(size)
            9 -> arrayOfNulls<VoucherErrorState>(size)
            10 -> arrayOfNulls<DiscountState>(size)
            11 -> arrayOfNulls<PartialDiscountState>(size)
            12 -> arrayOfNulls<TotalDiscountState>(size)
            else -> arrayOfNulls<VoucherIdleState>(size)
        } as Array<T?>
}
