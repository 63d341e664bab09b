package micpermission

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding4.ViewIds
import com.valviren.features.talvenex.micpermission.MicPermissionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.FragmentNavigation

/**
 * The microphone permission's answer on the mic permission screen: [app.ixsafen.ActivityResultDispatcher]'s case 16,
 * which the fragment registers as `ActivityResultDispatcher(this, 16)` (the merged dispatcher stays held with the
 * payment and identity screens it also serves).
 */
internal class MicPermissionResult(val fragment: MicPermissionFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val granted = result
        if (granted) {
            FragmentNavigation.navigateTo(
                fragment.findNavController(),
                ViewIds.micPermission,
                ActionOnlyNavDirections(ViewIds.action_micPermission_to_calroLioFragment)
            )
        } else {
            val viewModel = fragment.viewModel
            // The options load starts before navigation, so it runs whichever destination
            // is shown.
            viewModel.viewModelScope.launch(Dispatchers.Default) { loadPfcOptionsCoroutine(viewModel) }
            if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
            } else {
                fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
            }
        }
    }
}
