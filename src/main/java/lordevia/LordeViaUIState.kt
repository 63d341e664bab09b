package lordevia

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

internal data class LordeViaUIState(val state: RecorderState, val recordingViolation: RecordingLengthViolation? ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = LordeViaUiStateCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is a contract with LordeViaUiStateCreator; changing it here without
     * changing the reader corrupts unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state.name)
        // A 0 flag stands for a null violation, so no string follows it.
        if(recordingViolation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt( 1 )
            dest.writeString(recordingViolation.name)
        }
    }

}
