package tracking

import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether something shows over a template (written from the templates that track it; no file declared it):
 * while tracked on the hosting screen's controller, [state] is true when that controller has moved away from
 * the destination it showed when tracking started (a dialog or screen over the test). [kind] is the tracker
 * its callers make (24, the templates').
 */
class FragmentTracker(val kind: Int) {

    private val covered = MutableStateFlow(false)
    val state: StateFlow<Boolean> get() = covered

    private var trackedId: Int? = null

    private val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        covered.value = trackedId != null && destination.id != trackedId
    }

    fun track(navController: NavController?) {
        navController ?: return
        // A screen made again while a dialog shows over it (the leave dialog) tracks its own destination, below the dialog.
        trackedId = (navController.currentDestination?.takeIf { it !is FloatingWindow } ?: navController.previousBackStackEntry?.destination)?.id
        navController.addOnDestinationChangedListener(listener)
    }

    fun untrack(navController: NavController?) {
        navController?.removeOnDestinationChangedListener(listener)
        trackedId = null
        covered.value = false
    }
}
