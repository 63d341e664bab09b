/*
 * Runs one follow-up action picked by the exam error type fixed at construction; any other error
 * type does nothing.
 */
package sollerix

import app.exam.model.ExamErrorType

internal class ModeDispatch(
    private val mode: ExamErrorType,
    private val config: DownloadConfig
) {
    suspend fun dispatch() {
        when (mode) {
            ExamErrorType.RESPONSE_SUBMISSION_ERROR -> config.config.produceStep()
            ExamErrorType.ASSET_DOWNLOAD_ERROR -> config.errorHandler.downloadAssets()
            else -> {}
        }
    }
}
