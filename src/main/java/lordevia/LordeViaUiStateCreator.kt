/*
 * Rebuilds LordeViaUIState by reading fields in write order: first the state's enum name, then a
 * flag int, where 0 means there is no violation.
 */
package lordevia

import android.os.Parcel
import android.os.Parcelable
import recording.RecordingLengthViolation

internal class LordeViaUiStateCreator : Parcelable.Creator<LordeViaUIState> {

    override fun createFromParcel(source: Parcel) : LordeViaUIState {
        return LordeViaUIState(
            state = RecorderState.valueOf(source.readString()!!) ,
            recordingViolation = if(source.readInt() == 0) {
                null
            } else {
                // Any nonzero flag means a second string follows, holding the violation's enum
                // name.
                RecordingLengthViolation.valueOf(source.readString()!!)
            }
        )
    }

    override fun newArray(size: Int) : Array<LordeViaUIState?> = arrayOfNulls(size)

}
