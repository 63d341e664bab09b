/*
 * Handles NavigationEvent values for ExamStartFragment. Kind 0 switches the view flipper to child
 * 0 on a FlowStartSignal or to child 1 on a FlowNavigationEvent, and logs the matching screen
 * view. Any other kind navigates to the in-progress screen on FlowCompletedEvent.
 */
package assessment

import android.os.Bundle
import app.assessment.ViewIds
import app.analytics.screen.ScreenViewEvent
import navigation.NavigationHelper
import views.showChild as displayChild
import com.valviren.features.languagetest.examstart.ExamStartFragment

internal class ExamStartStateHandler(
    private val fragment: ExamStartFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
        0 -> {
            // A value that is not a NavigationEvent throws ClassCastException, and binding!!
            // throws if the fragment's view binding has already been cleared.
            when (value as NavigationEvent) {
                is FlowStartSignal -> {
                    fragment.binding!!.flipper.displayChild(0)
                    fragment.logScreenView("ExamStartFragment", ScreenViewEvent.SCREEN_VIEW_EXAM_START_LOADING)
                }
                is FlowNavigationEvent -> {
                    fragment.binding!!.flipper.displayChild(1)
                    fragment.logScreenView("ExamStartFragment", ScreenViewEvent.SCREEN_VIEW_EXAM_START_ERROR)
                }
            }
        }
        else -> {
            when (value as NavigationEvent) {
                // This branch ignores every event except FlowCompletedEvent.
                FlowCompletedEvent -> {
                    val navController = NavigationHelper.navController(fragment)
                    val bundle = Bundle()
                    // The flow type taken from the fragment's flowArgsLazy is forwarded under the
                    // assessmentFlowType key, with no NavOptions or extras.
                    bundle.putString("assessmentFlowType", fragment.flowArgsLazy.assessmentFlowType)
                    navController.navigate(
                        ViewIds.action_examStartFragment_to_inProgressFragment,
                        bundle,
                        null,
                        null,
                    )
                }
            }
        }
        }
    }
}
