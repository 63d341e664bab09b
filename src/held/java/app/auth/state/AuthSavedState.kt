/*
 * Parcelable state type: writeToParcel writes the single int 1, and rebuilding an instance from a
 * parcel is left to the BundleCreator built with 27.
 */
package app.auth.state

import android.os.Parcel
import android.os.Parcelable
import app.zaltara.BundleCreator
import parcel.ErrorStateBase

class AuthSavedState(value: Int) : ErrorStateBase(value), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AuthSavedState> = BundleCreator(27)
    }
}
