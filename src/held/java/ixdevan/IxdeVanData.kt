/*
 * Holds what one task screen needs: instructions, time and recording limits, title, recording
 * info, play-attempt limit, task id, video path, optional body lines and the nested interactive
 * flags. taskBody is an array, and generated data-class members would treat it by identity. Here
 * hashCode hashes it by content and toString prints its elements.
 */
package ixdevan

import recording.FinalRecordingInfo
import java.util.Arrays

data class IxdeVanData(
    val itemInstruction: String,
    val taskInstruction: String,
    val timeLimit: Int,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val maxRecordingAttempts: Int,
    val taskTitle: String,
    val recordingInfo: FinalRecordingInfo,
    val maxVideoPlayAttempts: Int,
    val taskId: String,
    val videoFilePath: String,
    val taskBody: Array<String>?,
    val interactiveData: InteractiveData,
) : FormEvent() {
    /**
     * Identity is checked first. Fields are then compared in declaration order, and the first
     * difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxdeVanData) return false

        if (itemInstruction != other.itemInstruction) return false
        if (taskInstruction != other.taskInstruction) return false
        if (timeLimit != other.timeLimit) return false
        if (minRecordingTime != other.minRecordingTime) return false
        if (maxRecordingTime != other.maxRecordingTime) return false
        if (maxRecordingAttempts != other.maxRecordingAttempts) return false
        if (taskTitle != other.taskTitle) return false
        if (recordingInfo != other.recordingInfo) return false
        if (maxVideoPlayAttempts != other.maxVideoPlayAttempts) return false
        if (taskId != other.taskId) return false
        if (videoFilePath != other.videoFilePath) return false
        if (taskBody != other.taskBody) return false
        return interactiveData == other.interactiveData
    }

    override fun hashCode(): Int {
        // Folds all thirteen fields in declaration order with the multiplier 31, and Int fields
        // enter as their own value. For example, if result is 2 before timeLimit 5 is added, that
        // step gives 31*2+5 = 67.
        var result = itemInstruction.hashCode()
        result = 31 * result + taskInstruction.hashCode()
        result = 31 * result + timeLimit
        result = 31 * result + minRecordingTime
        result = 31 * result + maxRecordingTime
        result = 31 * result + maxRecordingAttempts
        result = 31 * result + taskTitle.hashCode()
        result = 31 * result + recordingInfo.hashCode()
        result = 31 * result + maxVideoPlayAttempts
        result = 31 * result + taskId.hashCode()
        result = 31 * result + videoFilePath.hashCode()
        // A null taskBody adds 0. Otherwise contentHashCode makes arrays with equal elements hash
        // alike, whichever array instance holds them.
        result = 31 * result + (taskBody?.contentHashCode() ?: 0)
        result = 31 * result + interactiveData.hashCode()
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the body's elements, or "null" when the array is null.
        return "Data(itemInstruction=" + itemInstruction +
            ", taskInstruction=" + taskInstruction +
            ", timeLimit=" + timeLimit +
            ", minRecordingTime=" + minRecordingTime +
            ", maxRecordingTime=" + maxRecordingTime +
            ", maxRecordingAttempts=" + maxRecordingAttempts +
            ", taskTitle=" + taskTitle +
            ", recordingInfo=" + recordingInfo +
            ", maxVideoPlayAttempts=" + maxVideoPlayAttempts +
            ", taskId=" + taskId +
            ", videoFilePath=" + videoFilePath +
            ", taskBody=" + Arrays.toString(taskBody) +
            ", interactiveData=" + interactiveData + ")"
    }
}
