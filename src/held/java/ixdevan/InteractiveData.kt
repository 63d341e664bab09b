/*
 * Carries four display flags and an optional recording violation as a form event that can be
 * written to a Parcel, while CREATOR supplies the reading side.
 */
package ixdevan

import recording.RecordingLengthViolation
import android.os.Parcel
import android.os.Parcelable

data class InteractiveData(
    val showQuicklyAnswerOverlay: Boolean,
    val recordingViolation: RecordingLengthViolation?,
    val showNextButton: Boolean,
    val hasTimeExpired: Boolean,
) : FormEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showQuicklyAnswerOverlay) 1 else 0)
        // A null violation is written as a single 0. Otherwise a 1 comes first and then the name,
        // so a reader must check the marker before it reads a string and must keep this field
        // order.
        if (recordingViolation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(recordingViolation.name)
        }
        dest.writeInt(if (showNextButton) 1 else 0)
        dest.writeInt(if (hasTimeExpired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractiveData> =
            n4.ParcelableCreator(20)
    }

}
