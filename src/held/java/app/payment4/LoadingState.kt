/*
 * Singleton state for a payment in progress. As a CancelableMarker it fails ButtonStateUpdater's
 * not-CancelableMarker test, and ParcelableFactory type 0 rebuilds it from one int as this same
 * object.
 */
package app.payment4

import android.os.Parcel
import android.os.Parcelable
import app.base3.CancelableMarker

object LoadingState : PaymentState(), Parcelable, CancelableMarker {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LoadingState> =
        ParcelableFactory(0) as Parcelable.Creator<LoadingState>

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
