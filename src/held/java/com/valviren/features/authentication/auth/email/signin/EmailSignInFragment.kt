package com.valviren.features.authentication.auth.email.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.onboarding.LayoutEmailSignInFragmentBinding
import app.imagebinding.applyInputDefaults
import app.signin.email.EmailSignInClickListener
import app.signin.email.EmailSignInServiceProvider
import app.signin.email.EmailSignInSupplier
import app.signin.email.EmailSignInViewModel
import app.signin.email.SignInState

class EmailSignInFragment : Fragment() {

    private lateinit var binding: LayoutEmailSignInFragmentBinding

    /**
     * The dependencies are resolved once, on first use, and need a context, so they may only be
     * touched after the fragment is attached.
     */
    private val dependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmailSignInServiceProvider.getDependency(requireContext())
    }

    private val viewModel by viewModels<EmailSignInViewModel> {
        dependencies.viewModelFactory
    }

    private val primaryOptions by lazy {
        EmailSignInSupplier.getActionPrimary(dependencies.commonResourceProvider)
    }

    private val secondaryOptions by lazy {
        // The secondary action is given the view model's forgotPassword as a callback, so it also
        // creates the view model on first use.
        EmailSignInSupplier.getActionSecondary(dependencies.commonResourceProvider, viewModel::forgotPassword)
    }

    /**
     * This listener reads binding at call time, so it must only fire between onCreateView and
     * onDestroyView.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        binding.credentialsBinding.showFloatingHint(hasFocus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutEmailSignInFragmentBinding.inflate(inflater, container, false).apply {
            this@apply.secondaryAction = secondaryOptions
            clickListener = EmailSignInClickListener { this@EmailSignInFragment.viewModel.navigateUp() }
            lifecycleOwner = viewLifecycleOwner
            this@apply.primaryAction = primaryOptions
            this@apply.viewModel = this@EmailSignInFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The focus listener is cleared when the view goes, so the retained listener stops
        // reaching a binding whose view is gone.
        binding.credentialsBinding.emailLayout.emailInput.onFocusChangeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.credentialsBinding.emailLayout.emailInput.apply {
            // Focus is requested before the input defaults and listener are applied, so this first
            // focus does not reach focusChangeListener.
            requestFocus()
            applyInputDefaults()
            // imeOptions is set from the primary action's maxLength value.
            imeOptions = primaryOptions.maxLength
            onFocusChangeListener = focusChangeListener
        }
        viewModel.signInState.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Each sign-in state is handed to the shared handler with the host activity, which must be
     * attached while the view is alive.
     */
    private val eventObserver = Observer<SignInState> { state ->
        dependencies.signInStateHandler.handle(requireActivity(), state)
    }
}
