/*
 * A hand-built data binding for the submit-answers layout. The inflate method wraps the inflated
 * root, and the constructor looks up three views and wires retry to the view model's
 * submitAnswers. executeBindings observes isSubmitting and isFailed under local field ids 0 and 1,
 * then shows or hides the progress and the error group from their current values. Setting the view
 * model, or a change in either observed value, marks the binding dirty, and hasPendingBindings
 * reports that flag.
 */
package app.core.features.score.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.core.features.score.submission.SubmitAnswersViewModel
import com.valviren.R

/**
 * fragment_submit_answers: the progress while the answers are sent, and when sending failed, its
 * message with a retry. Written from SubmitAnswersFragment's calls (no binding file held it).
 */
class FragmentSubmitAnswersBinding(root: View) : ViewDataBinding(null, root, 2) {
    /**
     * requireViewById throws when the layout lacks the id, so a missing view fails here at
     * construction.
     */
    val progressSubmitAnswers: View = ViewCompat.requireViewById(root, R.id.progress_submit_answers)
    val groupSubmitAnswersError: View = ViewCompat.requireViewById(root, R.id.group_submit_answers_error)
    val btnSubmitAnswersRetry: View = ViewCompat.requireViewById(root, R.id.btn_submit_answers_retry)

    private var dirty = true

    var viewModel: SubmitAnswersViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        // The click reads viewModel at that moment, so it does nothing until one is set; a retry
        // clears isFailed and shows the progress again.
        btnSubmitAnswersRetry.setOnClickListener { viewModel?.submitAnswers() }
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // With no view model nothing is observed and the views keep their inflated visibility.
        val viewModel = viewModel ?: return
        // The ids 0 and 1 must stay below the field count of 2 passed to the constructor.
        updateLiveDataRegistration(0, viewModel.isSubmitting)
        updateLiveDataRegistration(1, viewModel.isFailed)
        // A null value counts as false and hides the view.
        progressSubmitAnswers.isVisible = viewModel.isSubmitting.value == true
        groupSubmitAnswersError.isVisible = viewModel.isFailed.value == true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    /**
     * No binding variables exist; the view model comes in through its property instead.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) =
            FragmentSubmitAnswersBinding(inflater.inflate(R.layout.fragment_submit_answers, root, attachToRoot))
    }
}
