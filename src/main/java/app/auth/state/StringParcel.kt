package app.auth.state

import android.os.Parcel
import android.os.Parcelable
import parcel.ErrorStateBase

/**
 * Always passes 1 to ErrorStateBase; only text is carried through a parcel.
 */
class StringParcel(@JvmField val text: String?) : ErrorStateBase(1), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, data: Int) {
        // Nullable; branch 2 of the creator reads it back with readString.
        dest.writeString(text)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StringParcel> = SignUpStateCreator(2)
    }
}
