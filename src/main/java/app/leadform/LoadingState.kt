/*
 * Parcelable content state carrying Unit; it writes one int that ResultParcelCreator kind 0 reads
 * and discards.
 */
package app.leadform

import android.os.Parcel
import android.os.Parcelable
import parcel.ContentState

class LoadingState(u:Unit) : ContentState(u), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadingState> = ResultParcelCreator(0)
    }
}
