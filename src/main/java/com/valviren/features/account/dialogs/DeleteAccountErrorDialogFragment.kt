/*
 * Shows a failed account deletion as a frameless dialog, built the same way as the confirm dialog:
 * a DialogContent on the image-container layout, with the DeleteAccountViewModel shared through
 * account_graph's nav-graph scope. The primary button only dismisses, and the secondary hands the
 * support request to the shared model through onDeleteAccountErrorSupport, leaving what follows to
 * whatever observes that model.
 */
package com.valviren.features.account.dialogs

import app.account.delete.DeleteAccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import baseui.DialogButton
import app.ui.components.DialogContent
import com.valviren.R
import com.valviren.features.account.deleteAccountComponent
import app.bindings.imagebutton.ImageContainerBinding

class DeleteAccountErrorDialogFragment : DialogFragment() {

    private val showProgressBar = MutableLiveData<Boolean>()

    init {
        // DialogFragment reads the style when it builds its dialog, which happens after
        // construction, so setting it in init applies it every time the dialog is shown.
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        showProgressBar.postValue(true)
    }

    private val viewModelDelegate by navGraphViewModels<DeleteAccountViewModel>(R.id.account_graph) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return deleteAccountComponent.deleteAccountViewModel as T
            }
        }
    }
    /**
     * Built on the first read in onCreateView; both buttons share the model's showProgressBar
     * LiveData, so progress the model reports shows on this dialog too.
     */
    private val viewStateLazy = lazy {
        DialogContent(
            title = R.string.dialog_delete_account_error_title,
            titleId = R.id.dialog_delete_account_error_title_id,
            icon = R.drawable.ic_icon_alert_100,
            primaryButton = DialogButton(
                text = R.string.dialog_delete_account_error_cta,
                listener = { dismiss() },
                buttonId = R.id.dialog_delete_account_error_cta_id,
                showProgress = viewModelDelegate.showProgressBar
            ),
            secondaryButton = DialogButton(
                text = R.string.dialog_delete_account_error_contact_support,
                listener = { viewModelDelegate.onDeleteAccountErrorSupport() },
                buttonId = R.id.dialog_delete_account_error_contact_support_id
            ),
            showProgressBar = viewModelDelegate.showProgressBar
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ImageContainerBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = viewStateLazy.value
        }.root
}
