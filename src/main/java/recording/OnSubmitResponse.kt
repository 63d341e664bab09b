/*
 * Read-aloud submit intent with validity, max-time and optional total-time values. A forced-submit
 * flag is always true; it is not stored, but it is counted in hashCode and shown in toString.
 */
package recording

class OnSubmitResponse(
    val isValidRecording: Boolean,
    val isMaxRecordingTimeReached: Boolean,
    val totalRecordedTime: Int?,
) : ReadAloudIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSubmitResponse) return false
        // The forced flag is left out of equals because it is constant.
        if (this.isValidRecording != other.isValidRecording) return false
        if (this.isMaxRecordingTimeReached != other.isMaxRecordingTimeReached) return false
        if (this.totalRecordedTime != other.totalRecordedTime) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        var result: Int = if (isValidRecording) 1231 else 1237
        result = 31 * result + if (isMaxRecordingTimeReached) 1231 else 1237
        // A submit of this kind is always forced.
        result = 31 * result + 1231
        // A null total time adds 0.
        result = 31 * result + (totalRecordedTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnSubmitResponse(isValidRecording=$isValidRecording, isMaxRecordingTimeReached=$isMaxRecordingTimeReached, isForcedSubmit=true, totalRecordedTime=$totalRecordedTime)"
    }
}
