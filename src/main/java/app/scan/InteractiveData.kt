/*
 * Holds the overlay, button, timer and image flags of an interactive task screen, plus an optional
 * recording-length violation, and flattens them to and from an Android Parcel by hand.
 */
package app.scan

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

data class InteractiveData(
    val showQuicklyAnswerOverlay: Boolean,
    val recordingViolation: RecordingLengthViolation?,
    val showNextButton: Boolean,
    val hasTimeExpired: Boolean,
    val isGuidedImageVisible: Boolean
): Item(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel exactly, because a Parcel
     * stores values without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; on reading, any value other than 1 becomes false.
        dest.writeInt(if (showQuicklyAnswerOverlay) 1 else 0)
        // A 0/1 presence flag comes first, so the reader knows whether an enum name follows.
        if (recordingViolation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name; on reading, valueOf throws IllegalArgumentException if
            // that constant no longer exists.
            dest.writeString(recordingViolation.name)
        }
        dest.writeInt(if (showNextButton) 1 else 0)
        dest.writeInt(if (hasTimeExpired) 1 else 0)
        dest.writeInt(if (isGuidedImageVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InteractiveData> {
        override fun createFromParcel(source: Parcel): InteractiveData {
            return InteractiveData(
                showQuicklyAnswerOverlay = source.readInt() == 1,
                recordingViolation = if (source.readInt() == 0) null
                    else RecordingLengthViolation.valueOf(source.readString()!!),
                showNextButton = source.readInt() == 1,
                hasTimeExpired = source.readInt() == 1,
                isGuidedImageVisible = source.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<InteractiveData?> {
            return arrayOfNulls(size)
        }
    }
}
