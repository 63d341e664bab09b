/*
 * Shows the forgot-password form in a dialog and moves on to the confirmation dialog once the view
 * model's state becomes PrimaryOption. The view model and the form state both come lazily from
 * ForgotPasswordLambda, with selectors 0 and 1. They are handed to the binding together with three
 * ForgotPasswordClickListener instances. After the view exists, an observer watches the view
 * model's UI state. It navigates on PrimaryOption and ignores every other state.
 */
package com.valviren.features.authentication.auth.email.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import app.bindingkeys.StyleResources
import app.bindingkeys.ViewIds
import app.databinding.onboarding.FlipperBindingBase as DialogForgotPasswordFillingFragmentBinding
import app.defaults.ForgotPasswordClickListener
import app.defaults.ForgotPasswordLambda
import app.defaults.ForgotPasswordUIState
import app.defaults.ForgotPasswordViewModel
import app.defaults.PrimaryOption
import app.ui.components.FormFieldState
import navigation.FragmentNavigation

class ForgotPasswordDialogFragment : DialogFragment() {

    /**
     * viewModels defers creation to first access, which happens in onCreateView; by then the
     * fragment is attached, as the default store owner requires.
     */
    val viewModel by viewModels<ForgotPasswordViewModel> { ForgotPasswordLambda(this, 0)() as ViewModelProvider.Factory }

    private val uiState by lazy {
        ForgotPasswordLambda(this, 1)() as FormFieldState
    }

    init {
        setStyle(STYLE_NO_TITLE, StyleResources.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogForgotPasswordFillingFragmentBinding.inflate(inflater, container, true).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ForgotPasswordDialogFragment.viewModel
            // item receives the form state, which is built here on first use.
            this.item = this@ForgotPasswordDialogFragment.uiState
            // The first listener submits, the second opens e-mail sign-up, the third closes.
            firstClickListener = ForgotPasswordClickListener(this@ForgotPasswordDialogFragment, 0)
            secondClickListener = ForgotPasswordClickListener(this@ForgotPasswordDialogFragment, 2)
            thirdClickListener = ForgotPasswordClickListener(this@ForgotPasswordDialogFragment, 1)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // LiveData hands its latest value to the next view's subscription, so a PrimaryOption it
        // still holds navigates again when the view is re-created.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * The observer is a property so the same instance is reused each time a new view is created.
     * Only the sent link moves from this dialog to the confirmation; the other states leave it as it is.
     */
    private val observer = Observer<ForgotPasswordUIState> { state ->
        when (state) {
            is PrimaryOption ->
                FragmentNavigation.navigateFromDialog(
                    this,
                    ViewIds.resetPasswordDialogFragment,
                    ActionOnlyNavDirections(ViewIds.action_resetPasswordDialog_to_resetPasswordConfirmationDialog),
                )
            else -> { }
        }
    }
}
