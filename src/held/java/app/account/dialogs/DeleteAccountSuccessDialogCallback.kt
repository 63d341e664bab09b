/*
 * Supplies the pieces of the deletion success dialog by mode: mode 0 gives a view model factory,
 * and mode 1 gives a DeleteAccountViewState whose single button runs this class in mode 2. Any
 * other mode logs out and closes the dialog.
 */
package app.account.dialogs

import app.account.delete.IconResources
import app.account.delete.LogOutRunner
import app.account.delete.StringResources
import app.account.delete.ViewModelFactory
import app.navigation.navControllerOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.features.account.dialogs.DeleteAccountSuccessDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callbacks of [DeleteAccountSuccessDialogFragment]; [mode] selects which one runs.
 */
class DeleteAccountSuccessDialogCallback(
    val inlined: DeleteAccountSuccessDialogFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> ViewModelFactory(inlined, 0)
        1 -> DeleteAccountViewState(
            imageResId = IconResources.ic_success,
            imgDescription = StringResources.dialog_delete_account_success_img_description,
            deleteAccountSuccessTitleResId = StringResources.dialog_delete_account_success_title,
            deleteAccountSuccessBtnResId = StringResources.dialog_delete_account_success_btn,
            callback = DeleteAccountSuccessDialogCallback(inlined, 2),
            isButtonVisible = MutableLiveData(true),
        )
        else -> {
            // The view model is taken from the fragment before navigating back, and the log-out
            // runner is launched in its scope on Dispatchers.Default.
            val viewModel = inlined.viewModelDelegate.value
            viewModel.viewModelScope.launch(Dispatchers.Default, block = LogOutRunner(viewModel, null))
            navControllerOf(inlined).navigateBack()
            Unit
        }
    }
}
