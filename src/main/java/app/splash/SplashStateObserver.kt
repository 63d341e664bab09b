package app.splash

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.bindingkeys.StringResources
import app.bindingkeys.ViewIds
import app.dialog.ErrorDialogConfig
import app.session.SessionInitializer
import app.text.TextFormatter
import com.bumptech.glide.d_2
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.authentication.splash.SplashFragment
import navigation.FragmentNavigation
import navigation.NavigationHelper

/**
 * The splash screen's observer of its view model's state (FragmentEventObserver's case 17): each
 * state shows its dialog or moves on to onboarding or the signed-in session.
 */
class SplashStateObserver(private val owner: SplashFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
            val f = owner
            when (val event = value as SplashUiState) {
                is LoadingState ->
                    f.viewModel.checkAppVersion(SplashFragment.getAppVersionName(f.requireContext()))
                is OutdatedVersionEvent -> {
                    val title = f.resources.getString(StringResources.error_app_update_required_title)
                    val body = f.resources.getString(StringResources.error_app_update_required_body)
                    val buttonText = f.resources.getString(StringResources.error_app_update_required_btn_text)
                    // The update dialog goes on the child fragment manager, so its lifetime
                    // follows the splash fragment.
                    val fragmentManager = f.childFragmentManager
                    val dialog = ErrorDialogFragment()
                    val config = ErrorDialogConfig(title, body, positiveButtonText = buttonText, isActionTriggeredOnDismiss = true)
                    dialog.arguments = ErrorDialogFragment.createArguments(config)
                    // Dismissing and tapping the main button are separate callbacks.
                    // SplashFragmentAction with code 1 checks the version again on the button, and
                    // ErrorDialogCallback with code 0 opens the store listing on dismissal.
                    dialog.setActions(
                        dismissAction = { ErrorDialogCallback(dialog, 0).invoke() },
                        positiveAction = { SplashFragmentAction(f, 1).invoke() },
                    )
                    // showNow commits right away, so the dialog is attached before this
                    // observer returns.
                    dialog.showNow(fragmentManager, "TAG_APP_UPDATE_DIALOG")
                }
                is NotAuthenticatedEvent ->
                    FragmentNavigation.navigateTo(
                        f,
                        ViewIds.splashFragment,
                        ActionOnlyNavDirections(ViewIds.action_splashFragment_to_onboardingFragment),
                    )
                is SuccessEvent ->
                    (f.activityHelper.value as SessionInitializer).launchSessionNavigation(
                        NavigationHelper.navController(f),
                        f.requireActivity(),
                        f.requireActivity().lifecycleScope
                    )
                is ErrorEvent -> {
                    val title = f.getString(StringResources.error_init_error_title)
                    val body = f.getString(StringResources.error_init_error_body)
                    val buttonText = f.getString(StringResources.error_init_error_btn_text)
                    val config = ErrorDialogConfig(title, body, positiveButtonText = buttonText)
                    // SplashFragmentAction with code 1, the version check again, is run when the
                    // init error dialog's button is used.
                    val onExit = SplashFragmentAction(f, 1)
                    d_2.o(f.requireActivity(), config) { onExit() }
                }
                is BlockedCountry -> {
                    // The blocked-country reason is made spannable with link action 1 and the
                    // title with no link action, so only the reason can hold a tappable link.
                    val reason = TextFormatter.toSpannable(event.reason, LinkClickHandler(f, 1))
                    val dialog = BlockedCountryDialog()
                    val title = TextFormatter.toSpannable(event.title, null)
                    val content = dialog.content
                    content.titleText = title
                    content.messageText = reason
                    dialog.show(f.childFragmentManager, "block_country_dialog")
                }
                is HighRiskWarningEvent -> {
                    // The container map is requested before the warning is shown. Link action
                    // 0 is the high-risk dialog's own handler, and Continue checks the version again.
                    f.viewModel.getContainerMap()
                    val body = f.getString(StringResources.high_risk_language_warning_body)
                    val dialog = HighRiskLanguageDialog()
                    dialog.content.messageText = TextFormatter.toSpannable(body, LinkClickHandler(f, 0))
                    dialog.onContinue = { SplashFragmentAction(f, 1).invoke() }
                    // A recreated splash gets the warning again: the restored one, without its body and Continue, goes.
                    (f.childFragmentManager.findFragmentByTag("high_risk_language_warning_dialog") as? HighRiskLanguageDialog)?.dismiss()
                    dialog.show(f.childFragmentManager, "high_risk_language_warning_dialog")
                }
                IdleState -> { }
            }
    }
}
