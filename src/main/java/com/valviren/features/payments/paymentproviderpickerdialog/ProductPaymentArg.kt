/*
 * Carries a product's payment details (sitting, product, name, price value and price id) through a
 * Bundle as five strings, using hand-written Parcelable code.
 */
package com.valviren.features.payments.paymentproviderpickerdialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class ProductPaymentArg(
    val sittingId: String,
    val productId: String,
    val productName: String,
    val priceValue: String,
    val priceId: String
) : Parcelable {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0
    /**
     * The write order must match the read order in createFromParcel; swapping two writes would
     * swap those values on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(sittingId)
        writeString(productId)
        writeString(productName)
        writeString(priceValue)
        writeString(priceId)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPaymentArg> =
            object : Parcelable.Creator<ProductPaymentArg> {
                // A null string read from the parcel becomes an empty string, so a created
                // argument never has null fields.
                override fun createFromParcel(parcel: Parcel): ProductPaymentArg =
                    ProductPaymentArg(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: ""
                    )

                // Every slot in the new array starts out null, as Parcelable.Creator expects.
                override fun newArray(size: Int): Array<ProductPaymentArg?> = arrayOfNulls(size)
            }
    }
}
