// Stand-in for Google Pay's payment data (Play services Wallet's PaymentData, which no registry
// here serves): the JSON that Google Pay hands back with a RESULT_OK, parcelled as the
// wallet does so that the main activity reads it back from the result's byte-array extra.
package wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

class PaymentResult(val json: String) : AbstractSafeParcelable() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResult> {
            override fun createFromParcel(source: Parcel) = PaymentResult(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PaymentResult>(size)
        }
    }
}
