package app.validation

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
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
        // Field order here must match what ParcelCreator(6) reads back; booleans are written as 1
        // or 0.
        dest.writeInt(if (showQuicklyAnswerOverlay) 1 else 0)
        // A null violation is written as a single 0 flag; otherwise 1 is followed by the enum
        // name.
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
        @JvmField
        val CREATOR = ParcelCreator(6)
    }
}
