/*
 * Holds the allowed minimum and maximum recording times and parcels them, so they can be stored in
 * a SavedStateHandle.
 */
package app.recording2

import android.os.Parcel
import android.os.Parcelable

internal data class RecordingValidationInfo(
    val minRecordingTime: Int,
    val maxRecordingTime: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written minimum first, and createFromParcel must read them back in that same
        // order.
        parcel.writeInt(minRecordingTime)
        parcel.writeInt(maxRecordingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordingValidationInfo> {
        override fun createFromParcel(parcel: Parcel): RecordingValidationInfo {
            // Arguments are evaluated left to right, so the first int read becomes the minimum.
            return RecordingValidationInfo(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RecordingValidationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
