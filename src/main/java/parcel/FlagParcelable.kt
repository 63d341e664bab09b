/*
 * A Parcelable ViewState that also carries CancelableMarker; it writes a constant int and reads
 * back through ViewStateCreator(22).
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.base3.CancelableMarker

open class FlagParcelable(value: Int): ViewState(value), Parcelable,
    CancelableMarker {

    final override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant 1 whatever value this instance was built with.
        parcel.writeInt(1)
    }

    companion object {

        /**
         * Shares ViewStateCreator with ValueParcelable, distinguished only by the int passed to
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcelable> = ViewStateCreator(22)
    }
}
