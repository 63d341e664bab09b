package app.ui.drawing

import app.exam.model.JobReference
import app.repository.DownloadRepository

/**
 * The completion handler of a job that the exam's state keeps as pending (case 8, an answer
 * submission of the session repository): when the job ends, however it ends, its reference is
 * dropped from the state. The other cases that the held callers name are not written.
 */
class CaptureLambda(private val owner: Any, private val value: Any, private val caseIndex: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (owner as DownloadRepository).removeJob(value as JobReference)
    }
}
