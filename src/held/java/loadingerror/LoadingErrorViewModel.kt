package loadingerror

import androidx.lifecycle.ViewModel
import app.exam.model.ExamErrorType
import sollerix.DownloadConfig

/**
 * Holds the error type to show and an optional DownloadConfig; the config may be null.
 */
class LoadingErrorViewModel(
    val errorType: ExamErrorType,
    val eventHandler: DownloadConfig?
) : ViewModel()
