/*
 * Runs one of three leave-dialog actions chosen by type: 0 builds a LeavePfcFlowStep, 1 runs the
 * exit sequence on the leave view model, and any other value navigates to exam results. Type 1
 * finishes by invoking a new instance with type 2 to navigate.
 */
package app.ui.preflight

import app.connect.ConnectExitReason
import app.connect.ConnectFlowType
import app.feature.notification.PfcExitEvent
import app.navigation.NavigationHelper
import app.permissions.OnboardingStep
import app.preflight.flows.LeavePfcFlowStep
import androidx.lifecycle.viewModelScope
import com.valviren.features.talvenex.dialogs.LeavePFCDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LeavePfcDialogAction(
    private val fragment: LeavePFCDialogFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> { // LeavePFCFlowStep
            LeavePfcFlowStep(fragment)
        }
        1 -> { // LeavePFCDialogViewModel
            fragment.leaveViewModel.value.run {
                // Starts right away on Dispatchers.Default, so the exit event is sent alongside
                // the launched steps; a null session skips the send.
                val userActionDone = viewModelScope.async(Dispatchers.Default) {
                    pfcDataState.session?.let {
                        dataRepository.repository.send(
                            PfcExitEvent(it, OnboardingStep.END)
                        )
                    }
                }

                viewModelScope.launch {
                    pfcDataState.sessionId?.let {
                        flowRepository.run(ConnectFlowType.PFC, ConnectExitReason.EXIT_FLOW)
                    }
                    sessionRepository.source()
                    // Navigation waits for the event send; if the send threw, await rethrows it
                    // and navigation is skipped.
                    userActionDone.await()
                    LeavePfcDialogAction(fragment, 2).invoke()
                }
                Unit
            }
        }
        else -> { // ExamNavigator via lazy
            fragment.syncLock.value.run {
                // currentBackStackEntry!! throws if the back stack is empty.
                navigateToExamResults(
                    NavigationHelper.navController(fragment),
                    NavigationHelper.navController(fragment).currentBackStackEntry!!.destinationId
                )
            }
        }
    }
}
