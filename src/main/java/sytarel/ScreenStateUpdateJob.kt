/*
 * Reads the stored sytarel state once and writes a new screen state only when it differs from the
 * one mapped from the current destination. Both casts of stateHolder require a
 * SytarelResourceStore.
 */
package sytarel

import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import app.flow.SytarelResourceStore
import androidx.navigation.NavController
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Syncs the stored sytarel screen state with the controller's current destination.
 */
internal class ScreenStateUpdateJob(
    private val navController: NavController,
    private val screenNavigationListener: ScreenNavigationListener
) {

    private suspend fun getScreenByFragmentId(navController: NavController) =
        screenNavigationListener.mapFragmentToScreen(navController.currentDestination!!.id)

    private suspend fun updateScreenStateIfChanged(screenState: ActionType) {
        // first() suspends until observeState emits, then stops collecting; a null value or one
        // that is not a SytarelStateDTO makes the cast below throw.
        val currentState =
            (screenNavigationListener.stateHolder as SytarelResourceStore).observeState().first()
        // For example, a stored MAIN_TEST_FLOW with a dradaNexFragment destination gives
        // CORRECT_CAMERA_VIOLATION, so the update runs; equal states skip it.
        if ((currentState as SytarelStateDTO).screenState != screenState) {
            val stateFlow = (screenNavigationListener.stateHolder as SytarelResourceStore).stateFlow
            // update retries the copy until its compare-and-set succeeds, keeping every other DTO
            // field as it was.
            stateFlow.update { current ->
                val dto = current as SytarelStateDTO?
                    ?: throw IllegalStateException("Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set.")
                dto.copy(screenState = screenState)
            }
            stateFlow.filterNotNull()
        }
    }

    suspend fun execute() =
        updateScreenStateIfChanged(getScreenByFragmentId(navController))
}
