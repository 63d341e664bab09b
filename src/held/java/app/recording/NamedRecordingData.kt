/*
 * Adds an optional label to recording data, passing the files and duration to RecordingDataBase
 * unchanged.
 */
package app.recording

import java.io.File

class NamedRecordingData(
    val label: String?,
    backCameraRecording: File,
    frontCameraRecording: File?,
    recordingDuration: Long
) : RecordingDataBase(
    backCameraRecording,
    frontCameraRecording,
    recordingDuration,
){
}
