/*
 * Listens for NavController destination changes and logs the mapped screen state. While the
 * ProctorScope's coroutine scope is active, it launches a ScreenStateUpdateJob on
 * Dispatchers.Default. That job calls back into mapFragmentToScreen and writes through
 * stateHolder, so both must stay visible to it. Each change starts its own job, and the end of
 * each job is logged with its cause.
 */
package sytarel

import android.os.Bundle
import app.assessment.ViewIds
import app.contract.ContractSource
import app.core.model.AppConfig
import app.core.model.ProctorScope
import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavController.OnDestinationChangedListener as NavigationListener
import app.singletons.EmptyHolder
import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Maps destinations to sytarel screen states and, on each change, launches a job that stores
 * the new one.
 */
internal class ScreenNavigationListener(
    private val scopeProvider: AppConfig,
    private val idResolver: EmptyHolder,
    val stateHolder: ContractSource
) : NavigationListener {

    /**
     * Only three destination ids have their own screen state; every other id maps to OTHER.
     */
    fun mapFragmentToScreen(id: Int) = when (id) {
        ViewIds.ralleTroFragment -> ActionType.MAIN_TEST_FLOW
        ViewIds.dradaNexFragment -> ActionType.CORRECT_CAMERA_VIOLATION
        ViewIds.leave_assessment_confirmation_dialog_fragment -> ActionType.LEAVE_TEST_OVERLAY
        else -> ActionType.OTHER
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        val name = ScreenNavigationListener::class.simpleName
        // Reads controller.currentDestination rather than the destination argument, and the !!
        // throws if the controller has no current destination.
        c_2.x("\uD83E\uDDED|$name| Screen navigation listener - Detected destination change: ${mapFragmentToScreen(controller.currentDestination!!.id)}. Job Start!")
        // Throws ClassCastException unless the injected AppConfig is also a ProctorScope.
        val proctorScope = scopeProvider as ProctorScope
        val scope = proctorScope.scope
        // Launches only while the sytarel scope exists and is active; otherwise the change is
        // just logged and the stored screen state is left unchanged.
        if (scope != null && scope.isActive) {
            proctorScope.getScope()
                .launch(Dispatchers.Default) {
                    ScreenStateUpdateJob(
                        controller, this@ScreenNavigationListener
                    ).execute()
                }
                .invokeOnCompletion { cause ->
                    c_2.x("\uD83E\uDDED|${ScreenNavigationListener::class.simpleName}| Screen navigation listener - Job completed. Cause: $cause")
                }
        } else {
            c_2.x("\uD83E\uDDED|" + ScreenNavigationListener::class.simpleName + "| Screen navigation listener - Scope is not active. Reason: Sytarel engine not started")
        }
    }
}
