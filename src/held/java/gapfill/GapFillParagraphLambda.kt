/*
 * Runs a zero-argument action over a GapFillParagraphTemplateFragment. One kind hands back the
 * fragment's resolved view model. Every other kind treats the item as timed out: it reads the
 * current selection, submits it on an IO coroutine with a timeout reason, and posts FinishedSignal
 * to the view model's events.
 */
package gapfill

import androidx.lifecycle.viewModelScope
import app.exam.model2.TimeoutType
import com.valviren.features.languagetest.templates.gapfillparagraph.GapFillParagraphTemplateFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import parcel.FinishedSignal

class GapFillParagraphLambda(
    val fragment: GapFillParagraphTemplateFragment,
    val kind: Int
    ): Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 delegates to the fragment; any other kind submits the timed-out item.
        when (kind) {
            0 -> return fragment.resolveViewModel()
            else -> {
                val viewModel = fragment.viewModel
                // A missing selection becomes the empty string, which selects the without-response
                // reason below.
                val response = viewModel.optionsAdapter.selectedResponse() ?: ""
                val reason = if (response.length == 0) TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
                else TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                // Both the loading flag and the submit run on the IO dispatcher inside
                // viewModelScope, so they stop if the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.progressState.setLoading(true)
                    val questionId = viewModel.questionId
                    val timeOfRetrieval = viewModel.timeOfRetrieval
                    if (questionId != null && timeOfRetrieval != null) {
                        // Elapsed seconds is now minus timeOfRetrieval, so a question retrieved at
                        // epoch second 1000 and timed out at 1045 reports 45.
                        val elapsedSeconds = Clock.System.now().epochSeconds - timeOfRetrieval
                        viewModel.interactor.submitTimedOutResponse(
                            viewModel.templateItemId,
                            questionId,
                            response,
                            elapsedSeconds,
                            reason
                        )
                    } else {
                        // When either value is null, nothing is submitted and the error is
                        // recorded instead.
                        viewModel.errorReporter.recordError(
                            null,
                            Throwable(
                                "Question ID " + questionId + " or Time Of Retrieval " + timeOfRetrieval +
                                    " are null in the Gap Fill Paragraph Template View Model"
                            )
                        )
                    }
                }
                // Posted right after the coroutine is launched, without waiting for it, so
                // listeners may see the finish before the submit completes.
                viewModel.events.postEvent(FinishedSignal)
                return Unit
            }
        }
    }
}
