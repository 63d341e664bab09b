package com.valviren.features.authentication.auth.email.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.bindingkeys.StyleResources
import app.databinding.onboarding.DialogForgotPasswordFillingFragmentBinding
import app.defaults.ForgotPasswordClickListener
import app.defaults.ForgotPasswordViewModel

class ForgotPasswordDialogFragment : DialogFragment() {

    private val viewModel by viewModels<ForgotPasswordViewModel> { ForgotPasswordViewModel.Factory }

    private val uiState by lazy {
        viewModel.uiState
    }

    init {
        setStyle(STYLE_NO_TITLE, StyleResources.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with attachToRoot set to true, so the layout is added to the
        // container at inflate time.
        val binding = DialogForgotPasswordFillingFragmentBinding.inflate(inflater, container, true).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ForgotPasswordDialogFragment.viewModel
            // uiState is read lazily from the view model, so it is first fetched when the view is
            // built, not when the fragment is constructed.
            this.item = this@ForgotPasswordDialogFragment.uiState
            submitClickListener = ForgotPasswordClickListener {
                this@ForgotPasswordDialogFragment.viewModel.resetPassword()
            }
            closeClickListener = ForgotPasswordClickListener { dismiss() }
            cancelClickListener = ForgotPasswordClickListener { dismiss() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to the view lifecycle, so actions stop arriving once the view is
        // destroyed.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * The observer is a property so the same instance is reused each time a new view is created.
     */
    private val observer = Observer<ForgotPasswordViewModel.UiState.Action> { action ->
        when (action) {
            ForgotPasswordViewModel.UiState.Action.DISMISS -> dismiss()
            ForgotPasswordViewModel.UiState.Action.SHOW_CONFIRMED_DIALOG -> {
                // The confirmation is shown on the parent manager before this dialog dismisses, so
                // it does not depend on this fragment staying attached.
                ForgotPasswordConfirmationDialogFragment().show(parentFragmentManager, null)
                dismiss()
            }
        }
    }
}
