/*
 * Singleton state for a successfully sent form; it writes one int that ResultParcelCreator kind 4
 * reads back.
 */
package app.leadform

import android.os.Parcel
import android.os.Parcelable
import parcel.ValueParcelable

object CompletedState : ValueParcelable(0) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CompletedState> = ResultParcelCreator(4)
}
