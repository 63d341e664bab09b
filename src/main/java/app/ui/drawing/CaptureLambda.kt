package app.ui.drawing

import app.exam.model.JobReference
import app.repository.DownloadRepository
import com.bumptech.glide.c_2

/**
 * The completion handler of a job that the exam's state keeps as pending (case 8, an answer
 * submission of the session repository): when the job ends, however it ends, its reference is
 * dropped from the state. Case 3: a re-upload of the
 * exam end's failed photos, whose end is logged. The other cases that the held callers name are
 * not written.
 */
class CaptureLambda(private val owner: Any, private val value: Any, private val caseIndex: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (caseIndex) {
            // A re-upload of the exam end's failed photos (app.feature.exam.ReuploadAsync): its outcome is logged.
            3 -> c_2.x("📸|${owner::class.simpleName}| Re-upload finished: ${cause ?: "completed"}")
            else -> (owner as DownloadRepository).removeJob(value as JobReference)
        }
    }
}
