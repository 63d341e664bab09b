/*
 * Supplies the delete-account dialog's pieces through one function type, chosen by mode. Mode 0
 * returns a view model factory for the fragment, and mode 1 returns the dialog content, whose two
 * button actions are further instances of this class in modes 2 and 3. Modes 2 and up pop the
 * dialog from navigation. Modes other than 0, 1 and 2 also start the deletion runner on the
 * fragment's view model.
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
import com.valviren.features.account.dialogs.DeleteAccountDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callbacks of [DeleteAccountDialogFragment]; [mode] selects which one runs.
 */
class DeleteAccountDialogCallback(
    val inlined: DeleteAccountDialogFragment,
    val mode: Int
) : () -> Any {
    /**
     * Every branch yields a value so the class fits () -> Any; the action branches return Unit.
     */
    override fun invoke(): Any = when (mode) {
        0 -> ViewModelFactory(inlined, 0)
        1 -> DialogContent(
            imageResId = IconResources.ic_icon_alert_100,
            imgDescription = StringResources.dialog_delete_account_img_description,
            titleResId = StringResources.dialog_delete_account_title,
            bodyResId = StringResources.dialog_delete_account_body,
            imageUrl = null,
            imgAltText = null,
            yesResId = StringResources.dialog_delete_account_positive,
            noResId = StringResources.dialog_delete_account_negative,
            onPositiveAction = DeleteAccountDialogCallback(inlined, 2),
            onNegativeAction = DeleteAccountDialogCallback(inlined, 3),
            isButtonsVisible = MutableLiveData(true)
        )
        2 -> {
            navControllerOf(inlined).navigateBack()
            Unit
        }
        else -> {
            navControllerOf(inlined).navigateBack()
            // The view model is read through the fragment's delegate after navigating back, and
            // the launched work belongs to the view model's scope, not the fragment's.
            val viewModel = inlined.viewModelDelegate.value
            viewModel.viewModelScope.launch(Dispatchers.Default, block = DeleteAccountRunner(viewModel, null))
            Unit
        }
    }
}
