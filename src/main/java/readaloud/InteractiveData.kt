/*
 * Holds the read-aloud interactive flags and writes them into a Parcel as four ints and an
 * optional string.
 */
package readaloud

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

internal data class InteractiveData(
    val showQuicklyAnswerOverlay: Boolean,
    val recordingViolation: RecordingLengthViolation?,
    val showNextButton: Boolean,
    val hasTimeExpired: Boolean,
) : ReadAloudUIState(),
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in declaration order, and the matching creator has to read them back
        // in exactly this order.
        dest.writeInt(
            if (showQuicklyAnswerOverlay) 1 else 0,
        )
        // Copying to a local keeps the smart cast to non-null valid when the name is read.
        val recordingViolation = recordingViolation
        // A null violation becomes a single 0; otherwise a 1 comes before the enum name, so a
        // reader checks the flag before reading a string.
        if (recordingViolation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(recordingViolation.name)
        }
        dest.writeInt(
            if (showNextButton) 1 else 0,
        )
        dest.writeInt(
            if (hasTimeExpired) 1 else 0,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractiveData> = ParcelableCreator(13)
    }
}
