/*
 * Shows a padded leave confirmation dialog with no title, whose icon, texts and two button
 * handlers come from one DialogContent bound into a FrameSingleBinding layout. The first handler
 * is onBackClicked; the second asks the fragment's own LeavePfcViewModel to emit an exit action.
 */
package com.valviren.features.talvenex.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.binding5.FrameSingleBinding
import app.ui.components.DialogContent
import app.ui.preflight.LeavePfcViewModel
import res.DrawableIds
import res.StringIds
import res.StyleIds
import app.screenview.DialogScreenViewHost

internal class LeavePFCDialogFragment : DialogScreenViewHost() {

    /**
     * Fragment-scoped and created on first access with leavePfcViewModelFactory, which is read
     * only at that point. Only the second handler's lambda touches this view model, so building
     * dialogParams at construction does not create it.
     */
    private val leaveViewModel: LeavePfcViewModel by viewModels(
        factoryProducer = { leavePfcViewModelFactory }
    )

    private val syncLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Any()
    }

    init {
        // Runs at construction, before the dialog is created, so the style and no-title flag apply
        // to it.
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    private val dialogParams = DialogContent(
        DrawableIds.ic_icon_alert_100,
        StringIds.dialog_error_generic_alert_icon_description,
        StringIds.leave_dialog_title,
        StringIds.leave_dialog_description,
        null,
        null,
        StringIds.leave_dialog_positive_button,
        StringIds.leave_dialog_negative_button,
        ::onBackClicked,
        { leaveViewModel.emitExitAction() },
        MutableLiveData(true)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FrameSingleBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            state = dialogParams
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun getClassName(): String {
        return "LeavePFCDialogFragment"
    }

    override fun getScreenName(): String {
        return "GVRL PFC - Leave Pop-up"
    }
}
