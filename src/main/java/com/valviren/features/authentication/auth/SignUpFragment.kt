/*
 * Feeds the sign-up wording to the same terms layout the sign-in screen uses and, once the view
 * exists, turns the title text into a terms notice with live links. Two phrases become underlined
 * ClickableSpans that hand the terms or privacy constant to uriRouter, and an age phrase is only
 * recoloured. Strings are cached lazily as in sign-in, and the email entry point leads to email
 * sign-up.
 */
package com.valviren.features.authentication.auth

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.onboarding.TermsBindingBase
import authentication.BaseAuthFragment
import app.auth.state.SignInStringProvider
import androidx.navigation.ActionOnlyNavDirections
import com.valviren.R
import navigation.FragmentNavigation

class SignUpFragment : BaseAuthFragment(), SignInStringProvider {

    override val layoutId: Int
        get() = R.id.signUpFragment

    override val heading: String by lazy {
        getString(R.string.auth_sign_up_heading)
    }

    override val subheading: String by lazy {
        getString(R.string.auth_sign_up_subheading)
    }

    override val buttonText: String by lazy {
        getString(R.string.auth_sign_up_button_text)
    }

    override val emailHint: String by lazy {
        getString(R.string.auth_sign_up_email_hint)
    }

    override val passwordHint: String by lazy {
        getString(R.string.auth_sign_up_password_hint)
    }

    /**
     * Each span sends its fixed URL constant to uriRouter with null as the second argument; the
     * visible underline comes from the UnderlineSpan over the same range, not from the paint.
     */
    private val privacySpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            uriRouter.navigate(STATIC_URL_PRIVACY, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    private val termsSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            uriRouter.navigate(STATIC_URL_TERMS, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TermsBindingBase.inflate(inflater, container, false).apply {
            state = this@SignUpFragment
            navigator = this@SignUpFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding was set in onCreateView, so titleText is reachable here; sign-up makes it
        // visible and fills it, which the sign-in screen never does.
        binding.titleText.apply {
            visibility = View.VISIBLE
            // LinkMovementMethod is what passes taps inside the text on to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            // this@with is the whole notice string, and each phrase is found in it with indexOf,
            // which takes the first match; a phrase missing from the notice gives -1, which
            // setSpan refuses. With a notice "Accept Terms and Privacy" and phrase "Terms", start
            // is 7 and end 12.
            val completeText = with(this@SignUpFragment.resources.getString(R.string.auth_t_and_c)) {
                SpannableStringBuilder(this).apply {
                    this@SignUpFragment.resources.getString(R.string.auth_t_and_c_terms_and_cond_exact).let { tAndCString ->
                        this@with.indexOf(tAndCString).let { start ->
                            ((start + tAndCString.length).let { end ->
                                setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(termsSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            })
                        }
                    }
                    // The privacy phrase gets the same underline-plus-link treatment, with
                    // privacySpan.
                    this@SignUpFragment.resources.getString(R.string.auth_t_and_c_privacy_policy_exact).let { privacyPolicyString ->
                        this@with.indexOf(privacyPolicyString).let { start ->
                            ((start + privacyPolicyString.length).let { end ->
                                setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSpan(privacySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            })
                        }
                    }
                    // The age phrase is only coloured, not clickable; the colour is read through
                    // the TextView's own context.
                    this@SignUpFragment.resources.getString(R.string.auth_t_and_c_over_16).let { tAndCString ->
                        this@with.indexOf(tAndCString).let { start ->
                            (start + tAndCString.length).let { end ->
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.auth_t_and_c_outline_color
                                        )
                                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }
            // text takes the finished builder carrying all five spans.
            text = completeText
        }
    }

    /**
     * Passes this screen's destination id and an action-only direction to the email sign-up
     * fragment, so no arguments travel with it.
     */
    override fun onEmailClick(view: View) {
        FragmentNavigation.navigateTo(this, R.id.signUpFragment, ActionOnlyNavDirections(R.id.action_signUpFragment_to_emailSignUpFragment))
    }
}
