package app.calrolio.ui

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.binding4.ViewIds
import com.valviren.features.talvenex.calrolio.CalroLioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The camera permission's answer on the camera permission step: [app.ixsafen.ActivityResultDispatcher]'s case 9, which
 * the fragment registers as `ActivityResultDispatcher(this, 9)` (the merged dispatcher stays held with the payment and
 * identity screens it also serves).
 */
internal class CalroLioPermissionResult(val fragment: CalroLioFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val granted = result
        if (granted) {
            val viewModel = fragment.calroLioViewModel
            // Both outcomes start work on Dispatchers.Default; only a denial also
            // navigates to the permission-required dialog.
            viewModel.viewModelScope.launch(Dispatchers.Default) { GrantStateCollector(viewModel)() }
        } else {
            val viewModel = fragment.calroLioViewModel
            viewModel.viewModelScope.launch(Dispatchers.Default, block = viewModel.permissionDeniedLogging())
            if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                fragment.findNavController()
                    .navigate(ViewIds.calroLioPermissionRequiredDialog, null, null, null)
            } else {
                fragment.findNavController()
                    .navigate(ViewIds.calroLioPermissionRequiredDialog, null, null, null)
            }
        }
    }
}
