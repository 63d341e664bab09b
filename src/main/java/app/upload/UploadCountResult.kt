package app.upload

/** A photo's upload outcome, as the end-of-flow check reads it: the file and its upload state. */
data class UploadCountResult(
    val filePath: String,
    val fileName: String,
    val status: StaticPhotoCaptureState,
) {
    /** The name the resource store finds the photo by for its re-upload (its link). */
    fun photoName() = filePath
}

/** A photo's capture and upload states (the capture marks it saved to its file or failed): the end-of-flow check tells the last two apart; the resource store marks a photo uploading. */
enum class StaticPhotoCaptureState { FILEPATH, CAPTURE_FAILURE, UPLOADING, UPLOAD_SUCCESSFUL, UPLOAD_FAILURE }
