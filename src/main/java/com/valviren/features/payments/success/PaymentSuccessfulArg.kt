/*
 * Carries a paid order's sitting and product ids between screens as a Parcelable, written and read
 * as two strings in the same order.
 */
package com.valviren.features.payments.success

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentSuccessfulArg(
    val sittingId: String,
    val productId: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sittingId)
        dest.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSuccessfulArg> {
        override fun createFromParcel(parcel: Parcel): PaymentSuccessfulArg {
            // Reads in write order, sittingId then productId; the non-null assertions throw if the
            // parcel holds a null string.
            return PaymentSuccessfulArg(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentSuccessfulArg?> {
            return arrayOfNulls(size)
        }
    }
}
