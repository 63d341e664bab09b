package app.ui.drawing

import app.exam.model.JobReference
import app.repository.DownloadRepository
import com.bumptech.glide.c_2
import app.events2.StartUrlIntentEvent
import app.leads.DashboardLeadClickHandler
import com.valviren.mpp.domain.lorbenor.uimodels.LinkDashboardLead

/**
 * The completion handler of a job that the exam's state keeps as pending (case 8, an answer
 * submission of the session repository): when the job ends, however it ends, its reference is
 * dropped from the state. Case 3: a re-upload of the
 * exam end's failed photos, whose end is logged. Case 5: a home link lead's activation, which opens its offer. The other cases that the held callers name are
 * not written.
 */
class CaptureLambda(private val owner: Any, private val value: Any, private val caseIndex: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (caseIndex) {
            // A re-upload of the exam end's failed photos (app.feature.exam.ReuploadAsync): its outcome is logged.
            // A link lead on the home, once activated (app.leads.DashboardLeadClickHandler): its offer opens
            5 -> (owner as DashboardLeadClickHandler).onFormClick.invoke(StartUrlIntentEvent((value as LinkDashboardLead).offerUrl))
            3 -> c_2.x("📸|${owner::class.simpleName}| Re-upload finished: ${cause ?: "completed"}")
            else -> (owner as DownloadRepository).removeJob(value as JobReference)
        }
    }
}
