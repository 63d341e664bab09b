/*
 * Supplies the pieces of the delete-account error dialog, chosen by mode: mode 0 gives a view
 * model factory, and mode 1 gives the dialog content, with its button actions as instances in
 * modes 2 and 3. Mode 2 pops the dialog and launches the deletion runner again on the fragment's
 * view model on Dispatchers.Default. Any other mode only pops the dialog.
 */
package app.account.dialogs

import app.account.delete.DeleteAccountRunner
import app.account.delete.IconResources
import app.account.delete.StringResources
import app.account.delete.ViewModelFactory
import app.navigation.navControllerOf
import app.ui.components.DialogContent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.features.account.dialogs.DeleteAccountErrorDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callbacks of [DeleteAccountErrorDialogFragment]; [mode] selects which one runs.
 */
class DeleteAccountErrorDialogCallback(
    val inlined: DeleteAccountErrorDialogFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> ViewModelFactory(inlined, 0)
        // Shares the icon and image description with the confirmation dialog, while the title and
        // button labels are the error ones; the buttons start visible.
        1 -> DialogContent(
            imageResId = IconResources.ic_icon_alert_100,
            imgDescription = StringResources.dialog_delete_account_img_description,
            titleResId = StringResources.dialog_delete_error_title,
            bodyResId = StringResources.empty_string,
            imageUrl = null,
            imgAltText = null,
            yesResId = StringResources.dialog_delete_error_positive,
            noResId = StringResources.dialog_delete_error_negative,
            onPositiveAction = DeleteAccountErrorDialogCallback(inlined, 2),
            onNegativeAction = DeleteAccountErrorDialogCallback(inlined, 3),
            isButtonsVisible = MutableLiveData(true)
        )
        2 -> {
            navControllerOf(inlined).navigateBack()
            val viewModel = inlined.viewModelDelegate.value
            viewModel.viewModelScope.launch(Dispatchers.Default, block = DeleteAccountRunner(viewModel, null))
            Unit
        }
        else -> {
            navControllerOf(inlined).navigateBack()
            Unit
        }
    }
}
