/*
 * Singleton flag state set while responses are being sent; it writes one int read back by creator
 * kind 3.
 */
package app.leadform

import android.os.Parcel
import android.os.Parcelable
import parcel.FlagParcelable

object ShowErrorState : FlagParcelable(0) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ShowErrorState> = ResultParcelCreator(3)
}
