/*
 * Feeds the sign-in wording to the shared terms layout by acting as its SignInStringProvider
 * state, while the base fragment's viewModel is bound as the layout's navigator. Each string is
 * read from resources on first use and then cached for the fragment's life, and the email entry
 * point forwards to the email sign-in screen through FragmentNavigation.
 */
package com.valviren.features.authentication.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.onboarding.TermsBindingBase
import authentication.BaseAuthFragment
import app.auth.state.SignInStringProvider
import androidx.navigation.ActionOnlyNavDirections
import com.valviren.R
import navigation.FragmentNavigation

class SignInFragment : BaseAuthFragment(), SignInStringProvider {

    /**
     * The id is the navigation destination, not a layout resource; it is also passed to
     * `FragmentNavigation.navigateTo`.
     */
    override val layoutId: Int
        get() = R.id.signInFragment

    /**
     * by lazy defers getString until the binding first reads the value, by which point the
     * fragment is attached and its resources are reachable.
     */
    override val heading: String by lazy {
        getString(R.string.auth_sign_in_heading)
    }

    override val subheading: String by lazy {
        getString(R.string.auth_sign_in_subheading)
    }

    override val buttonText: String by lazy {
        getString(R.string.auth_sign_in_button_text)
    }

    override val emailHint: String by lazy {
        getString(R.string.auth_sign_in_email_hint)
    }

    override val passwordHint: String by lazy {
        getString(R.string.auth_sign_in_password_hint)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in the inherited binding property before its root is returned.
        binding = TermsBindingBase.inflate(inflater, container, false).apply {
            state = this@SignInFragment
            navigator = this@SignInFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onEmailClick(view: View) {
        FragmentNavigation.navigateTo(this, R.id.signInFragment, ActionOnlyNavDirections(R.id.action_signInFragment_to_emailSignInFragment))
    }
}
