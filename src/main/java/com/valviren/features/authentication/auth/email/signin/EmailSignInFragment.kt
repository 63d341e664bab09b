/*
 * Runs the e-mail sign-in screen. The binding receives two text input models, a click listener and
 * the view model. The email field takes focus and asks the view model to validate when focus moves
 * elsewhere in the window. The view model's sign-in state drives navigation: processing opens a
 * loading dialog over this screen, and a failure pops back to it. Completion pops back too and
 * then hands the nav controller and activity to the session initializer. The focus listener and
 * the observer are properties built with the fragment and attached to each new view.
 */
package com.valviren.features.authentication.auth.email.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.auth.state.EmailLoginState
import app.databinding.onboarding.CredentialButtonBinding as LayoutEmailSignInFragmentBinding
import app.imagebinding.applyInputDefaults
import app.signin.email.EmailSignInClickListener
import app.signin.email.EmailSignInServiceProvider
import app.signin.email.EmailSignInSupplier
import app.signin.email.EmailSignInViewModel
import app.session.SessionInitializer
import app.ui.components.TextInputModel
import app.bindingkeys.ViewIds
import navigation.FragmentNavigation
import navigation.NavigationHelper

class EmailSignInFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * onDestroyView relies on it still holding the binding of the view being destroyed.
     */
    lateinit var binding: LayoutEmailSignInFragmentBinding

    /**
     * The session initializer is resolved once, on first use, from the fragment's Koin scope, so it
     * may only be touched after the fragment is attached.
     */
    val activityHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EmailSignInServiceProvider(this, 0))

    /**
     * The store owner comes from EmailSignInServiceProvider with selector 1, so the view model is
     * kept in that owner's store and shared with anything that asks the same store for this class.
     */
    val viewModel by viewModels<EmailSignInViewModel>({ EmailSignInServiceProvider(this, 1)() as ViewModelStoreOwner }) {
        EmailSignInSupplier(this, 0)() as ViewModelProvider.Factory
    }

    private val primaryOptions by lazy {
        EmailSignInSupplier(this, 1)() as TextInputModel
    }

    private val secondaryOptions by lazy {
        // The password model's click opens password reset; it reads the view model, so it also
        // creates the view model on first use.
        EmailSignInSupplier(this, 2)() as TextInputModel
    }

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus && view.rootView.hasFocus()) {
            viewModel.validateEmail()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutEmailSignInFragmentBinding.inflate(inflater, container, false).apply {
            this@apply.secondaryAction = secondaryOptions
            clickListener = EmailSignInClickListener(this@EmailSignInFragment, 0)
            lifecycleOwner = viewLifecycleOwner
            this@apply.primaryAction = primaryOptions
            this@apply.viewModel = this@EmailSignInFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so the discarded field no longer calls validateEmail on its focus
        // changes.
        binding.credentialsBinding.emailInputBinding.editText.onFocusChangeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.credentialsBinding.emailInputBinding.editText.apply {
            requestFocus()
            applyInputDefaults()
            // imeOptions is set from the primary action's value.
            imeOptions = primaryOptions.imeOptions
            onFocusChangeListener = focusChangeListener
        }
        viewModel.signInState.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Each sign-in state moves the screen on (the merged observer's case 13): success starts the
     * session, processing shows the loading dialog and a failure closes it.
     */
    private val eventObserver = Observer<EmailLoginState> { state ->
        when (state) {
            is EmailLoginState.Complete -> {
                // Popping to the sign-in entry without removing it clears anything above it, such
                // as the loading dialog opened on Processing, before session navigation starts.
                // The activity's lifecycleScope ties the launched work to the activity rather than
                // to this fragment.
                NavigationHelper.navController(this)
                    .popBackStack(ViewIds.emailSignInFragment, false)
                (activityHelper.value as SessionInitializer).launchSessionNavigation(
                    NavigationHelper.navController(this),
                    requireActivity(),
                    requireActivity().lifecycleScope
                )
            }
            is EmailLoginState.Processing -> FragmentNavigation.navigateWithAction(
                this,
                ViewIds.emailSignInFragment,
                ViewIds.action_display_loading_dialog
            )
            is EmailLoginState.Failure -> {
                // Closes whatever was pushed above the sign-in screen, such as the loading dialog;
                // nothing else happens on failure.
                NavigationHelper.navController(this)
                    .popBackStack(ViewIds.emailSignInFragment, false)
            }
            else -> { }
        }
    }
}
