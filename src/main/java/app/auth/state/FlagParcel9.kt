/*
 * Writes only the int 1 to a parcel and never the constructor's data; reading back is left to
 * SignUpStateCreator(9), which ParcelCreator also uses for code 9.
 */
package app.auth.state

import android.os.Parcel
import android.os.Parcelable
import parcel.ErrorStateBase

class FlagParcel9(data: Int) : ErrorStateBase(data), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, data: Int) {
        dest.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcel9> = SignUpStateCreator(9)
    }
}
