/*
 * Runs the e-mail sign-up screen, built like the sign-in screen with its own view model, input
 * models and SignUpBackClickListener, and adds a terms text with spans. The terms text is loaded
 * whole. The terms phrase and the privacy phrase each get a style span and a link span, and the
 * over-16 phrase gets a color. The view model's uiState then drives navigation: progress opens the
 * loading dialog. Success, StringParcel and e-mail-in-use first pop back to this screen. After
 * that, success starts the session and e-mail-in-use opens a generic dialog with its text taken
 * from resources.
 */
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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bindingkeys.ColorResources
import app.auth.state.EmailInUseUiState
import app.auth.state.ProgressUiState
import app.auth.state.StringParcel
import app.auth.state.SuccessUiState
import app.bindingkeys.StringResources
import app.bindingkeys.ViewIds
import app.databinding.onboarding.CredentialTermsBindingBase as LayoutEmailSignUpFragmentBinding
import app.session.SessionInitializer
import app.ui.components.TextInputModel
import app.imagebinding.applyInputDefaults
import app.text.StringBuilders
import emailsignup.DependencyLookup
import emailsignup.EmailSignUpViewModel
import emailsignup.LinkClickSpan
import emailsignup.SignUpBackClickListener
import emailsignup.SignUpStateFactory
import navigation.FragmentNavigation
import navigation.NavigationHelper

class EmailSignUpFragment : Fragment() {

    private lateinit var binding: LayoutEmailSignUpFragmentBinding

    /** The session initializer, resolved once, on first use, from the fragment's Koin scope. */
    val helper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 0))

    /**
     * Uses the fragment as store owner, unlike sign-in, which takes its owner from a provider; the
     * factory comes from SignUpStateFactory with selector 0.
     */
    val viewModel by viewModels<EmailSignUpViewModel> {
        SignUpStateFactory(this, 0)() as ViewModelProvider.Factory
    }

    private val primaryOptions by lazy {
        SignUpStateFactory(this, 1)() as TextInputModel
    }

    private val secondaryOptions by lazy {
        SignUpStateFactory(this, 2)() as TextInputModel
    }

    /**
     * Validation only runs when focus moves to another view in the same window, not when the
     * whole window loses focus (the merged focus listener's case 4).
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus && view.rootView.hasFocus()) {
            viewModel.validateEmail()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutEmailSignUpFragmentBinding.inflate(inflater, container, false).apply {
            this@apply.secondaryAction = secondaryOptions
            clickListener = SignUpBackClickListener(this@EmailSignUpFragment)
            lifecycleOwner = viewLifecycleOwner
            this@apply.primaryAction = primaryOptions
            this@apply.viewModel = this@EmailSignUpFragment.viewModel
        }

        // Without LinkMovementMethod, touches on the text would not reach any clickable spans in
        // it.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()
        val fullString = resources.getString(StringResources.auth_t_and_c)
        val termsString =
            SpannableStringBuilder(fullString).apply {
                val termsExactString = resources.getString(StringResources.auth_t_and_c_terms_and_cond_exact)
                // The exact phrase must occur in the full string. Otherwise indexOf returns -1,
                // which gives start -1 and an end one short of the phrase length, and setSpan then
                // throws IndexOutOfBoundsException. Only the first occurrence is found; e.g. a
                // five-character phrase at index 30 spans 30 to 35, with the end excluded.
                val termsStringStart = fullString.indexOf(termsExactString)
                val termsStringEnd = termsStringStart + termsExactString.length

                // Applies a style span, with first argument 1, over the same range before the
                // click span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
                // both spans.
                StringBuilders.setStyleSpan(1, this, termsStringStart, termsStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(termsSpan, termsStringStart, termsStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val privacyExactString = resources.getString(StringResources.auth_t_and_c_privacy_policy_exact)
                // Found the same way and under the same rule as the terms phrase; the two ranges
                // are computed independently and overlap if the phrases do.
                val privacyStringStart = fullString.indexOf(privacyExactString)
                val privacyStringEnd = privacyStringStart + privacyExactString.length

                StringBuilders.setStyleSpan(1, this, privacyStringStart, privacyStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(privacySpan, privacyStringStart, privacyStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val overExactString = resources.getString(StringResources.auth_t_and_c_over_16)
                val overStringStart = fullString.indexOf(overExactString)
                val overStringEnd = overStringStart + overExactString.length
                // The over-16 phrase gets only a foreground color, with no click or style span;
                // requireContext needs an attached fragment, which onCreateView already has.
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

        // The finished spannable is set once; the spans open their pages from the fragment's
        // activity.
        binding.termsView.text = termsString
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.credentialsBinding.emailInputBinding.editText.apply {
            requestFocus()
            applyInputDefaults()
            // imeOptions is set from the primary action's value, matching the sign-in screen.
            imeOptions = primaryOptions.imeOptions
            onFocusChangeListener = focusChangeListener
        }
        // Observed with the view lifecycle, so the observer is dropped with the view and receives
        // the latest state again when a new view subscribes.
        viewModel.uiState.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Each sign-up state moves the screen on (the merged observer's case 14): success starts the
     * session, sending shows the loading dialog, a failure closes it, and an e-mail in use shows
     * why in the generic dialog.
     */
    private val eventObserver = Observer<Any> { state ->
        when (state) {
            is SuccessUiState -> {
                // The observer is typed Any because the states are unrelated types; the when picks
                // a branch by runtime type and ignores anything else. Success pops to this screen
                // without removing it, which clears the loading dialog, and then starts the
                // session with the activity's lifecycleScope.
                NavigationHelper.navController(this)
                    .popBackStack(ViewIds.emailSignUpFragment, false)
                (helper.value as SessionInitializer).launchSessionNavigation(
                    NavigationHelper.navController(this),
                    requireActivity(),
                    requireActivity().lifecycleScope
                )
            }
            is ProgressUiState -> FragmentNavigation.navigateWithAction(
                this,
                ViewIds.emailSignUpFragment,
                ViewIds.action_display_loading_dialog
            )
            is StringParcel -> {
                // A StringParcel only pops back to this screen; no message is shown for it here.
                NavigationHelper.navController(this)
                    .popBackStack(ViewIds.emailSignUpFragment, false)
            }
            is EmailInUseUiState -> {
                // Pops first so the generic dialog replaces the loading dialog instead of stacking
                // over it.
                NavigationHelper.navController(this).popBackStack(ViewIds.emailSignUpFragment, false)
                // The bundle keys are plain strings, so the generic dialog must read KEY_TITLE,
                // KEY_BODY and KEY_BUTTON under exactly these names.
                FragmentNavigation.navigateWithAction(
                    this,
                    ViewIds.emailSignUpFragment,
                    ViewIds.action_display_generic_dialog,
                    bundleOf(
                        "KEY_TITLE" to getString(StringResources.error_email_already_in_use_title),
                        "KEY_BODY" to getString(StringResources.error_email_already_in_use_body),
                        "KEY_BUTTON" to getString(StringResources.error_email_already_in_use_btn),
                    ),
                )
            }
            else -> { }
        }
    }

    /**
     * The spans are created with the fragment, before the view, and open their pages from the
     * fragment's activity.
     */
    private val termsSpan = LinkClickSpan(this, 1)

    private val privacySpan = LinkClickSpan(this, 0)

}
