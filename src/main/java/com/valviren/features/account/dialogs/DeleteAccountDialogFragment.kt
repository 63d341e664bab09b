/*
 * Shows the confirm step of account deletion as a frameless dialog, described by a DialogContent
 * that is bound to the image-and-two-buttons layout. The DeleteAccountViewModel comes from
 * navGraphViewModels scoped to account_graph, so it is the same instance the account details
 * screen and the other delete dialogs get while that graph stays on the back stack. Confirm calls
 * onDeleteAccountConfirmed on that shared model, whose showProgressBar LiveData drives both the
 * button's spinner and the dialog's own; cancel only dismisses.
 */
package com.valviren.features.account.dialogs

import account.databinding.ImageTwoButtonBinding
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

class DeleteAccountDialogFragment : DialogFragment() {

    private val showProgressBar = MutableLiveData<Boolean>()

    /**
     * The factory runs only when account_graph's ViewModel store holds no DeleteAccountViewModel
     * yet; every later lookup returns the stored instance.
     */
    private val viewModelDelegate: DeleteAccountViewModel by navGraphViewModels(R.id.account_graph) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return deleteAccountComponent.deleteAccountViewModel as T
            }
        }
    }
    /**
     * Lazy so the nav-graph delegate is first read in onCreateView, once the fragment is attached
     * and can reach its NavController, and so one DialogContent serves every view this fragment
     * instance creates.
     */
    private val viewStateLazy = lazy {
        DialogContent(
            title = R.string.dialog_delete_account_title,
            titleId = R.id.dialog_delete_account_title_id,
            icon = R.drawable.ic_icon_alert_100,
            primaryButton = DialogButton(
                text = R.string.dialog_delete_account_cta,
                listener = { viewModelDelegate.onDeleteAccountConfirmed() },
                buttonId = R.id.dialog_delete_account_cta_id,
                showProgress = viewModelDelegate.showProgressBar
            ),
            secondaryButton = DialogButton(
                text = R.string.cancel,
                listener = { dismiss() },
                buttonId = R.id.dialog_delete_account_dismiss_id
            ),
            showProgressBar = viewModelDelegate.showProgressBar
        )
    }

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_ESCore_PaddedDialog)
        showProgressBar.postValue(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ImageTwoButtonBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = viewStateLazy.value
        }.root
}
