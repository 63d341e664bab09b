package app.exam.model

/**
 * Why the exam flow stopped with an error.
 */
enum class ExamErrorType {
    ASSET_DOWNLOAD_ERROR,
    RESPONSE_SUBMISSION_ERROR,
    REQUIRED_PERMISSION_MIC_DISABLED,
    CANCELED_OUT_OF_APP_CLICK_YES,
}
