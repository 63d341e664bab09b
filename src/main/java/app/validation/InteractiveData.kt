/*
 * Carries a guided task's interactive UI flags and makes them Parcelable by hand. writeToParcel
 * and CREATOR must agree on field order: four booleans stored as ints, plus the optional violation
 * stored as a presence flag followed by its enum name.
 */
package app.validation

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

data class InteractiveData(
    val showQuicklyAnswerOverlay: Boolean,
    val recordingViolation: RecordingLengthViolation?,
    val showNextButton: Boolean,
    val hasTimeExpired: Boolean,
    val isGuidedImageVisible: Boolean
) : GuidedTaskUiState(),Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showQuicklyAnswerOverlay) 1 else 0)
        // A leading 0 or 1 records whether a name follows, so the reader knows whether to read a
        // string.
        if (recordingViolation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(recordingViolation.name)
        }
        dest.writeInt(if (showNextButton) 1 else 0)
        dest.writeInt(if (hasTimeExpired) 1 else 0)
        dest.writeInt(if (isGuidedImageVisible) 1 else 0)
    }
    companion object {
        // Reads the fields back in the order writeToParcel writes them (the held merged `ParcelCreator`'s case 6 stood here).
        @JvmField
        val CREATOR = object : Parcelable.Creator<InteractiveData> {
            // The arguments are read in write order. For example, the values 1, 1, name, 0, 1, 0
            // give: overlay shown, the named violation, no next button, time expired and image
            // hidden.
            override fun createFromParcel(source: Parcel) = InteractiveData(
                source.readInt() == 1,
                if (source.readInt() == 0) null else RecordingLengthViolation.valueOf(source.readString()!!),
                source.readInt() == 1,
                source.readInt() == 1,
                source.readInt() == 1,
            )

            override fun newArray(size: Int): Array<InteractiveData?> = arrayOfNulls(size)
        }
    }
}
