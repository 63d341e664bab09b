package recording

import java.io.File

/** Moves recordings between the temporary and the final recordings directories. */
object StorageHelper {

    /** Copies the temporary recording over the final file, creating its directory. */
    fun moveTempRecordingToFinalDirectory(tempRecordingPath: String, finalRecordingPath: String): Result<Unit> =
        runCatching {
            File(tempRecordingPath).copyTo(File(finalRecordingPath), overwrite = true)
            Unit
        }
}
