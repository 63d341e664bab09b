/*
 * Wraps a Throwable as a parcelable form state; the throwable is written as a Serializable and
 * rebuilt by ResultParcelCreator kind 1.
 */
package app.leadform

import android.os.Parcel
import android.os.Parcelable
import parcel.ErrorStateBase

class ErrorState(val error: Throwable) : ErrorStateBase(0), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(error)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorState> = ResultParcelCreator(1)
    }
}
