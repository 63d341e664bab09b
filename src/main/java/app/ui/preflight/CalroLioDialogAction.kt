/*
 * Supplies the camera-permission dialog's parts by caseIndex: an injected view-model factory, the
 * dialog content, and the two button actions. Case 2 builds the content and wires its buttons to
 * new instances of this class with cases 3 and 4, so both actions act on the same fragment. The
 * positive action records the settings step and opens the system settings; the negative one emits
 * an exam-flow event.
 */
package app.ui.preflight

import androidx.lifecycle.MutableLiveData
import com.valviren.R
import app.calrolio.ui.GrantViewModel
import app.permissions.PermissionStep
import app.preflight.flows.PFCContainerViewModel
import app.ui.components.DialogContent
import com.valviren.features.talvenex.dialogs.CalroLioPermissionRequiredDialogFragment
import com.valviren.features.talvenex.navigation.FragmentUtils
import org.koin.android.ext.android.get
import androidx.lifecycle.ViewModelProvider

internal class CalroLioDialogAction(
    val fragment: CalroLioPermissionRequiredDialogFragment,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            // The view models' factory (FragmentOwner, the held PfcViewModelFactory): the injected one the screens take.
            0 -> fragment.get<ViewModelProvider.Factory>()
            // Case 1 makes the same Koin lookup as case 0, so both return whichever factory is
            // bound for that type.
            1 -> fragment.get<ViewModelProvider.Factory>()
            2 -> DialogContent(
                R.drawable.icon_camera,
                R.string.camera_security_permission_required_dialog_image_description,
                R.string.camera_security_permission_required_dialog_title,
                R.string.camera_security_permission_required_dialog_body,
                null,
                null,
                R.string.camera_security_permission_required_dialog_positive_button,
                R.string.camera_security_permission_required_dialog_negative_button,
                CalroLioDialogAction(fragment, 3),
                CalroLioDialogAction(fragment, 4),
                MutableLiveData(true),
            )
            3 -> {
                (fragment.calroLioViewModel as GrantViewModel).publishGrantType(PermissionStep.SETTINGS)
                FragmentUtils.getChecksRepository().openAppSystemSettings(fragment.requireActivity())
                Unit
            }
            else -> {
                (fragment.talveNexViewModel as PFCContainerViewModel).emitExamFlowEvent()
                Unit
            }
        }
}
