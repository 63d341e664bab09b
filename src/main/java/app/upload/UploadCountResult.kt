package app.upload

/** A photo's upload outcome, as the end-of-flow check reads it: the file and its upload state. */
data class UploadCountResult(
    val filePath: String,
    val fileName: String,
    val status: StaticPhotoCaptureState,
)

/** The upload states that the end-of-flow check tells apart. */
enum class StaticPhotoCaptureState { UPLOAD_SUCCESSFUL, UPLOAD_FAILURE }
