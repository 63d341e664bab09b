/*
 * Carries nothing through a parcel: writeToParcel writes the int 1, and ParcelCreator(0) reads and
 * drops it, always rebuilding FlagParcel0 with 1 whatever data it held.
 */
package app.auth.state

import android.os.Parcel
import android.os.Parcelable
import parcel.ErrorStateBase

class FlagParcel0(data: Int) : ErrorStateBase(data), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, data: Int) {
        dest.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcel0> = ParcelCreator(0) as Parcelable.Creator<FlagParcel0>
    }
}
