/*
 * Singleton state for a failed order. It parcels as a single int, and ParcelableFactory type 1
 * rebuilds it as this same object.
 */
package app.payment4

import android.os.Parcel
import android.os.Parcelable
import app.base3.SharedContract

object FailedState : PaymentState(), Parcelable, SharedContract {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<FailedState> =
        ParcelableFactory(1) as Parcelable.Creator<FailedState>

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
