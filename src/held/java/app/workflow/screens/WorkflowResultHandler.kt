/*
 * Routes a value to one workflow fragment callback chosen by kind and casts it to the type that
 * callback expects. A value of the wrong type throws ClassCastException.
 */
package app.workflow.screens

import app.workflow.model.ScreensLoadedEvent
import app.workflow.model.WorkflowOneOffEvent
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.workflow.internal.ui.WorkflowFragment

// kind selects which fragment callback the value is forwarded to
class WorkflowResultHandler(
    private val fragment: WorkflowFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val screens = value as List<Screen>
                fragment.workflowViewModel.q(ScreensLoadedEvent(screens))
            }
            1 -> {
                // The back button turns on only when the count is above one. For example, 2 gives
                // true and 1 gives false.
                val increasedHistoryStack = (value as Number).toInt() > 1
                fragment.setupToolbarBackButton(increasedHistoryStack)
            }
            else -> {
                val event = value as WorkflowOneOffEvent
                fragment.handleOneOffUIEvent(event)
            }
        }
    }
}
