package com.valviren.features.authentication.auth.email.signup

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.bindingkeys.ColorResources
import app.bindingkeys.StringResources
import app.databinding.onboarding.LayoutEmailSignUpFragmentBinding
import app.ralletro.ViewClickListener
import app.imagebinding.applyInputDefaults
import app.text.StringBuilders
import emailsignup.DependencyLookup
import emailsignup.EmailSignUpState
import emailsignup.EmailSignUpViewModel
import emailsignup.LinkClickSpan
import emailsignup.SignUpStateFactory

class EmailSignUpFragment : Fragment() {

    private lateinit var binding: LayoutEmailSignUpFragmentBinding

    private val dependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyLookup.getDependency(requireContext())
    }

    private val viewModel by viewModels<EmailSignUpViewModel> {
        dependencies.viewModelFactory
    }

    private val primaryOptions by lazy {
        SignUpStateFactory.getActionPrimary(dependencies.commonResourceProvider)
    }

    private val secondaryOptions by lazy {
        SignUpStateFactory.getActionSecondary(
            dependencies.commonResourceProvider,
            viewModel::forgotPassword
        )
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        binding.credentialsBinding.showFloatingHint(hasFocus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutEmailSignUpFragmentBinding.inflate(inflater, container, false).apply {
            this@apply.secondaryAction = secondaryOptions
            clickListener = ViewClickListener { this@EmailSignUpFragment.viewModel.navigateUpToPreviousSelection() }
            lifecycleOwner = viewLifecycleOwner
            this@apply.primaryAction = primaryOptions
            this@apply.viewModel = this@EmailSignUpFragment.viewModel
        }

        // LinkMovementMethod is what lets taps on the clickable spans reach their onClick.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()
        val fullString = resources.getString(StringResources.auth_t_and_c)
        val termsString =
            SpannableStringBuilder(fullString).apply {
                val termsExactString = resources.getString(StringResources.auth_t_and_c_terms_and_cond_exact)
                // indexOf returns -1 if the exact phrase is missing from the full text, giving a
                // negative start that setSpan would reject; the exact strings must appear word for
                // word in auth_t_and_c.
                val termsStringStart = fullString.indexOf(termsExactString)
                // The end is exclusive: for a phrase of 18 characters starting at index 10, the
                // span covers indices 10 to 27.
                val termsStringEnd = termsStringStart + termsExactString.length

                // The style span and the click span cover the same range, so the styled words are
                // the clickable ones.
                StringBuilders.setStyleSpan(1, this, termsStringStart, termsStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                setSpan(termsSpan, termsStringStart, termsStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val privacyExactString = resources.getString(StringResources.auth_t_and_c_privacy_policy_exact)
                val privacyStringStart = fullString.indexOf(privacyExactString)
                val privacyStringEnd = privacyStringStart + privacyExactString.length

                StringBuilders.setStyleSpan(1, this, privacyStringStart, privacyStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(privacySpan, privacyStringStart, privacyStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // This range only gets a colour span and no click span, so it is not a link.
                val overExactString = resources.getString(StringResources.auth_t_and_c_over_16)
                val overStringStart = fullString.indexOf(overExactString)
                val overStringEnd = overStringStart + overExactString.length
                // The colour is looked up with requireContext, so this runs only while the
                // fragment is attached.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorResources.auth_t_and_c_outline_color
                        )
                    ),
                    overStringStart,
                    overStringEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // The finished spannable is set once; the spans see the view model through the property
        // references below.
        binding.termsView.text = termsString
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.credentialsBinding.emailLayout.emailInput.apply {
            requestFocus()
            applyInputDefaults()
            // imeOptions takes the primary action's maxLength value, matching the sign-in screen.
            imeOptions = primaryOptions.maxLength
            onFocusChangeListener = focusChangeListener
        }
        viewModel.uiState.observe(viewLifecycleOwner, eventObserver)
    }

    private val eventObserver = Observer<EmailSignUpState> { state ->
        dependencies.signUpStateHandler.handle(requireActivity(), state)
    }

    /**
     * The spans are created with the fragment, before the view, and open their pages with the
     * clicked view's context.
     */
    private val termsSpan = object : LinkClickSpan() {
        override fun onClick(widget: View) = viewModel.showTermsAndConditions(widget.context)
    }

    private val privacySpan = object : LinkClickSpan() {
        override fun onClick(widget: View) = viewModel.showPrivacyPolicy(widget.context)
    }

}
