/*
 * Forwards item-tracking calls for one item to the analytics gateway. Each call starts its own
 * coroutine on the view model's scope, so the caller returns at once and the work is cancelled
 * when the view model is cleared.
 */
package app.events3

import app.template2.TemplateGateway
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.templates.Navigator2

abstract class WritingExamViewModel(
    private val itemId: String,
    private val writingExamAnalyticsInteractor: TemplateGateway,
) : ViewModel(),
    EventSink,
    Navigator2 {
    /**
     * This is the same id that each tracking call sends.
     */
    override fun getItemId() = itemId

    final override fun trackItem(position: Int) {
        viewModelScope.launch {
            writingExamAnalyticsInteractor.fetchTemplateSummary(itemId, position)
        }
    }

    final override fun trackItemRange(
        startIndex: Int,
        endIndex: Int,
    ) {
        viewModelScope.launch {
            writingExamAnalyticsInteractor.fetchTemplate(itemId, startIndex, endIndex)
        }
    }
}
