/*
 * Handles clicks on the microphone permission screen, choosing its action from the mode given at
 * construction. Mode 0 logs a denied event and opens the find-more screen. Any other mode records
 * how the permission was obtained, then either moves on or asks the system for microphone access.
 */
package micpermission

import android.view.View
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.valviren.features.talvenex.micpermission.MicPermissionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections as MicPermissionNavAction
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.permissions.PermissionStep
import com.valviren.R
import navigation.FragmentNavigation as LazyFactory

class MicPermissionClickListener(
    private val fragment: MicPermissionFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                // The event is sent on a background coroutine that is not awaited, so navigation
                // proceeds without waiting. The send is cancelled only if the view model's scope
                // ends first.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    loadPfcOptionsCoroutine(viewModel)
                }
                val navController = NavigationHelper.findNavController(fragment)
                navController.navigate(R.id.micFindMore, null, null, null)
            }

            else -> {
                val ctx = fragment.requireContext()
                val hasPermission = d_2.A(ctx)
                // A true result from d_2.A records ALREADY_GRANTED and navigates; false records
                // MODAL and launches the permission request for RECORD_AUDIO.
                if (hasPermission) {
                    val vm = fragment.viewModel
                    vm.recordGrantType(PermissionStep.ALREADY_GRANTED)
                    val navController = NavigationHelper.findNavController(fragment)
                    // Navigates only while the mic permission screen is the current destination
                    LazyFactory.navigateTo(
                        navController,
                        R.id.micPermission,
                        MicPermissionNavAction(R.id.action_micPermission_to_calroLioFragment)
                    )
                } else {
                    val vm = fragment.viewModel
                    vm.recordGrantType(PermissionStep.MODAL)
                    fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO", null)
                }
            }
        }
    }
}
