package authentication

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.state.SignInStringProvider
import app.bindingkeys.StringResources
import app.databinding.onboarding.TermsBindingBase
import links.ExternalLinkOpener
import state.AuthenticationViewModel
import state.FragmentObserver

/**
 * Base of the sign-in and sign-up screens: the shared layout (`fragment_authentication`), whose
 * title and first button show the subclass's heading and button text, with the provider buttons
 * and the close button; the first button opens the subclass's e-mail form.
 */
abstract class BaseAuthFragment : Fragment(), FragmentObserver, SignInStringProvider {

    /** The screen's navigation destination id. */
    abstract val layoutId: Int

    lateinit var binding: TermsBindingBase

    val viewModel: AuthenticationViewModel by viewModels()

    /** Opens the app's static pages, named by their link's string resource. */
    val uriRouter = UriRouter()

    inner class UriRouter {
        fun navigate(page: Int, args: Bundle?) {
            ExternalLinkOpener.open(requireActivity(), getString(page))
        }
    }

    override fun bodyText() = heading

    override fun firstButtonText() = buttonText

    override fun secondButtonText() = getString(StringResources.auth_btn_continue_google)

    override fun thirdButtonText() = getString(StringResources.auth_btn_continue_facebook)

    override fun fourthButtonText() = getString(StringResources.auth_btn_continue_microsoft)

    abstract override fun onEmailClick(view: View)

    companion object {
        val STATIC_URL_PRIVACY = StringResources.privacy_policy_link
        val STATIC_URL_TERMS = StringResources.terms_and_conditions_link
    }
}
