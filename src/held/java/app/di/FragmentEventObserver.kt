/*
 * Routes values from many observed streams to the screen or object that owns them, using one
 * Observer class for all of them. The caseIndex, fixed at construction, selects one branch, and
 * that branch casts owner and value to the types it expects. Most branches turn an event or view
 * state into a navigation call, a toast, a dialog, a binding update or a view model call on the
 * owner. A few hand the value on to another observer, a coroutine producer scope or a set of
 * executors. Values wrapped in EventWrapper are unwrapped with getContentIfNotHandled and dropped
 * when that gives null. A wrong pairing of index, owner and value fails at the cast with a
 * ClassCastException.
 */
package app.di

import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.auth.state.AuthenticationError
import app.auth.state.EmailAlreadyInUse
import app.auth.state.EmailNotAvailable
import app.auth.state.EmailSignInFailed
import app.auth.state.EmailSignInIdle
import app.auth.state.EmailSignInLoading
import app.auth.state.EmailSignInSucceeded
import app.auth.state.EmailSignUpEmailInUse
import app.auth.state.EmailSignUpFailed
import app.auth.state.EmailSignUpLoading
import app.auth.state.EmailSignUpSucceeded
import app.auth.state.FacebookAuthErrorEvent
import app.auth.state.FacebookSignInRequested
import app.auth.state.GoogleAuthError
import app.auth.state.GoogleSignInRequested
import app.auth.state.LoadingRequested
import app.auth.state.MicrosoftAuthErrorEvent
import app.auth.state.MicrosoftSignInFailureListener
import app.auth.state.MicrosoftSignInRequested
import app.auth.state.MicrosoftSignInResultHandler
import app.auth.state.SignInCanceled
import app.auth.state.SignInFragment2
import app.auth.state.SignInSucceeded
import app.auth.state.SocialSignInEvent
import app.bindingkeys.StringResources
import app.bindingkeys.ViewIds
import app.certificate.CertificateStrings
import app.certificate.CertificateViewIds
import app.certificate.image.ImagePickerState
import app.certificate2.CertificateGenerationError
import app.certificate2.PresentationEvent
import app.certificate3.ActionCertificateNamePickerToCertificateImagePicker
import app.certificate3.ActionCertificateNamePickerToCertificatePresentationDialog
import app.certificate3.NameConfirmed
import app.certificate3.NamePickerError
import app.connect.flow.AdvanceToPermissions
import app.connect.flow.ConnectPermissionAction
import app.connect.flow.StartIxsafenVerification
import app.connect.flow.StartVerificationAction
import app.connect.flow.UserDetailsEvent
import app.connect2.ConnectEvent
import app.connect2.ConnectViewIds
import app.connect2.ProceedWithConnectCode
import app.connect2.ProceedWithConnectCodeAction
import app.connect2.ShowOrganizationBranding
import app.connect2.ShowOrganizationBrandingAction
import app.connect2.ShowOrganizationConfirmation
import app.connect2.ShowOrganizationConfirmationAction
import app.connect2.StartVerification
import app.core.CoreStrings
import app.dashboard.offers.OffersErrorEvent
import app.dashboard.offers.OffersEvent
import app.dashboard.offers.OffersLoadedEvent
import app.dashboard.offers.OffersLoadingEvent
import app.defaults.ForgotPasswordPending
import app.defaults.ForgotPasswordState
import app.defaults.ResetLinkSent
import app.dialog.ErrorDialogConfig
import app.dispatch.DispatchRunnable
import app.flow.sittings.FlowType
import app.languagetest.expandable.CollapseRequested
import app.languagetest.expandable.ExpandRequested
import app.languagetest.expandable.ExpandableAreaEvent
import app.languagetest.expandable.InitialShownState
import app.ixsafen.DispatchingAction
import app.ixsafen.MultiActionFunction
import app.outofapp.DismissDialogEvent
import app.payment.PaymentStrings
import app.feature.list.PaymentOptionHeaderViewModel
import app.feature.list.PaymentPickerAdapter
import app.payment.picker.PaymentPickerItem
import app.payment.picker.SpacerItem
import app.payment.products.ProductItem
import app.photocheck.ActionPhotoCheckToIHaveAProblemDialog
import app.photocheck.ActionPhotoCheckToPhotoConfirmation
import app.photocheck.AdvanceToPhotoCheckConfirmation
import app.photocheck.OnIHaveAProblemDialogRequested
import app.photocheck.PhotoCheckEvent
import app.drasaza.PhotoConfirmationToMotivationAction
import app.drasaza.PhotoConfirmedEvent
import app.photomotivation.MotivationContinueObserver
import app.preflight.PreflightViewIds
import app.preflight.flows.PreflightFlowEvent
import app.preflight.flows.ProceedToExam
import app.preflight.flows.ProceedToOpenAssessment
import app.preflight.flows.ShowExamResults
import app.preflight.interstitial.ContinueWithSecurityMode
import app.preflight.interstitial.TestInterstitialToExamContainerAction
import app.preflight.interstitial.TestInterstitialToOpenFragmentAction
import app.preflight2.ActionIntroFragmentToAssessmentStartDeniedFragment
import app.preflight2.ActionIntroFragmentToTestPresentationFragment
import app.preflight2.DefaultFlowChecks
import app.preflight2.DenyAssessmentStartEvent
import app.preflight2.IntroFlowEvent
import app.sytarel.photos.FinalState
import app.sytarel.photos.InitialState
import app.sytarel.SytarelViewIds
import app.sytarel.VelriLiaEvent
import app.scorecard.ScoreCardStateFactory
import app.shared.ArgsLazy
import app.splash.SplashStateObserver
import app.state.StateSnapshot
import app.support.util.AppUtils
import app.tasks.SuccessListenerAdapter
import app.text.TextFormatter
import app.base3.CancelableMarker
import app.viewmodel.PaymentErrorNone
import app.viewmodel.PaymentErrorState
import app.viewmodel.TriggerContactEvent
import com.bumptech.glide.d_2
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.authentication.auth.email.forgotpassword.ForgotPasswordDialogFragment
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import com.valviren.features.authentication.splash.SplashFragment
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.valviren.features.connect.ConnectFragment
import com.valviren.features.connect.permission.ConnectPermissionFragment
import com.valviren.features.connect.userdetails.UserDetailsFragment
import com.valviren.features.dashboard.offers.OffersFragment
import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment
import com.valviren.features.languagetest.outofappwarningdialog.OutOfAppWarningDialogFragment
import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment
import com.valviren.features.languagetest.templates.longreading.GarnoLorFragment
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import com.valviren.features.payments.error.PaymentErrorDialogFragment
import com.valviren.features.talvenex.mirator.MiraTorFlowContainer
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import com.valviren.features.talvenex.testpfccontainer.PFCExamFlowContainer
import com.valviren.features.talvenex.testpresentation.TestPresentationFragment
import com.valviren.features.talvenex.testpresentationinterstitial.TestPresentationInterstitialFragment
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photocheck.PhotoCheckFragment
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.features.sytarel.photomotivation.PhotoMotivationFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.sandbox.dashboard.scoresection.SandboxScoreSectionFragment
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import dashboard.scoresection.ScoreSectionState
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import lorbenor.OpenUrl
import links.ExternalLinkOpener
import navigation.DefaultSessionNavigator
import navigation.FragmentNavigation
import navigation.NavigationHelper
import parcel.ErrorStateBase
import parcel.EventWrapper
import parcel.LoadResult
import parcel.LoadSuccess
import parcel.ViewState
import testpresentation.ActionTestPresentationFragmentToAldaZoFragment
import testpresentation.ActionTestPresentationFragmentToTestPresentationInterstitial
import testpresentation.SecurityModeState
import app.ui.components.UiUtils

/**
 * One instance serves exactly one stream: the caller must pass an owner whose runtime type matches
 * the branch picked by caseIndex, because nothing here checks it before casting.
 */
class FragmentEventObserver(
    val owner: Any,
    val caseIndex: Int
) : Observer<Any> {

    /**
     * Dispatches only on caseIndex, never on the runtime type of value; the value's type is
     * asserted inside each branch, so one index always expects one value type.
     */
    override fun onChanged(value: Any) {
        // Indices 0 to 28 have their own branches; every other index, negative ones included,
        // reaches the final else, which treats the value as a LoadResult.
        when (caseIndex) {
            0 -> {
                // The safe cast to OpenUrl? together with the null check makes an empty or null
                // wrapper content a no-op, so no activity is started.
                val openUrl = (value as EventWrapper<*>).getContentIfNotHandled() as OpenUrl?
                if (openUrl != null) {
                    // The owner cast sits inside the null check, so a null event never touches the
                    // owner at all.
                    val f = owner as LeadDetailsFragment
                    // requireActivity throws when the fragment is not attached, so this must run
                    // while the fragment is attached to its activity.
                    ExternalLinkOpener.open(f.requireActivity(), openUrl.url)
                }
            }
            1 -> {
                // The owner is cast before the event is inspected, so a wrong owner fails even for
                // events that would not navigate.
                val f = owner as ConnectPermissionFragment
                // Only the two permission outcomes are handled; both navigate away from the same
                // source destination and differ only in target and arguments.
                when (val event = value as PermissionEvent) {
                    is PermissionAgreedEvent -> {
                        // Success carries the flow type from the fragment arguments and the
                        // organization name from the event, so the next screen can show which
                        // organization was joined.
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.connectPermissionFragment,
                            ActionConnectPermissionFragmentToConnectSuccessFragment(
                                f.args.connectFlowType,
                                event.organizationName,
                            ),
                        )
                    }

                    is PermissionAgreedErrorEvent -> {
                        // The error route also passes connectFlow, and null as its last argument,
                        // so the error screen gets the flow context but nothing for that final
                        // slot.
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.connectPermissionFragment,
                            ActionConnectPermissionToConnectErrorFragment(
                                f.args.connectFlowType,
                                event.organizationName,
                                f.args.connectFlow,
                                null,
                            ),
                        )
                    }
                }
            }
            2 -> {
                val f = owner as ExpandableAreaFragment
                // The event is matched only by type; neither branch reads any data from it.
                when (value as ExpandableAreaEvent) {
                    is ExpandRequested -> {
                        // expand and collapse are called directly on the fragment, so the fragment
                        // itself, not this observer, owns the animation and the visible state.
                        f.expand()
                    }

                    is CollapseRequested -> {
                        f.collapse()
                    }
                }
            }
            3 -> {
                val f = owner as PhotoCheckFragment
                when (val event = value as PhotoCheckEvent) {
                    is AdvanceToPhotoCheckConfirmation -> {
                        // The target's arguments mix data from the event (the photos) with state
                        // held by the fragment's view model (header flag, flow type, saved
                        // playlist id).
                        FragmentNavigation.navigateTo(
                            f,
                            SytarelViewIds.photoCheck,
                            ActionPhotoCheckToPhotoConfirmation(
                                f.viewModel.showHeader,
                                event.photos.toTypedArray(),
                                f.viewModel.flowType,
                                f.viewModel.savedPlaylistId,
                            ),
                        )
                    }

                    is OnIHaveAProblemDialogRequested -> {
                        // The problem dialog gets the organization name from the event and the
                        // section number from the view model, so the dialog can refer to the
                        // current section.
                        FragmentNavigation.navigateTo(
                            f,
                            SytarelViewIds.photoCheck,
                            ActionPhotoCheckToIHaveAProblemDialog(event.organizationName, f.viewModel.sectionNumber),
                        )
                    }
                }
            }
            4 -> {
                val f = owner as UserDetailsFragment
                // Both user detail outcomes reuse flowType and connectFlow from the fragment
                // arguments, so the connect flow context is carried forward unchanged whichever
                // way the user goes.
                when (val event = value as UserDetailsEvent) {
                    is AdvanceToPermissions -> {
                        // Advancing to permissions passes the connect code and organization name
                        // taken from the event.
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.userDetailsFragment,
                            ConnectPermissionAction(
                                f.args.flowType,
                                event.connectCode,
                                event.organizationName,
                                f.args.connectFlow,
                            ),
                        )
                    }
                    is StartIxsafenVerification -> {
                        // Starting verification passes the event's code together with the connect
                        // app name from the fragment arguments instead of an organization name.
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.userDetailsFragment,
                            StartVerificationAction(
                                f.args.flowType,
                                event.code,
                                f.args.connectAppName,
                                f.args.connectFlow,
                            ),
                        )
                    }
                }
            }
            5 -> {
                // Every value that passes the cast matches the single branch, so the type check
                // only narrows the type and picks no path.
                when (value as PhotoConfirmedEvent) {
                    is PhotoConfirmedEvent -> {
                        val f = owner as PhotoConfirmationFragment
                        // In a section break flow the screen stays where it is and a fresh
                        // playlist id is requested; every other flow type moves on to the
                        // motivation screen.
                        if (f.viewModel.flowType == SecuritySytarelFlowType.SECTION_BREAK) {
                            // securityGridViewModel is lazy, so reading value here may create it
                            // on first use.
                            f.securityGridViewModel.value.requestNewPlaylistId()
                        } else {
                            // Only the section number goes forward to the motivation screen; the
                            // photos and the flow type are not passed on.
                            FragmentNavigation.navigateTo(
                                f,
                                SytarelViewIds.photoConfirmation,
                                PhotoConfirmationToMotivationAction(f.viewModel.sectionNumber),
                            )
                        }
                    }
                }
            }
            // A new delegate observer is built for each change and gets the value as it is, so
            // this observer keeps no state for that screen between values.
            6 -> MotivationContinueObserver(owner as PhotoMotivationFragment).onChanged(value)
            7 -> {
                val holder = owner as ArgsLazy
                // The snapshot is handed to each listener as one object; the listeners do not get
                // copies of it.
                val snapshot = value as StateSnapshot
                // copy the registered executors under the lock, then notify outside it
                val observers = holder.observers as HashMap<*, *>
                // Iterating over a copy means a listener that changes the map while being notified
                // cannot disturb this loop, and the lock is not held while executors run their
                // work.
                val copy = synchronized(observers) {
                    HashMap(observers)
                }
                // Each registered executor receives its own DispatchRunnable built from its map
                // entry, so listeners are notified on their own executors in the copy's iteration
                // order, which HashMap does not fix.
                for (entry in copy.entries) {
                    (entry.value as Executor).execute(DispatchRunnable(entry, snapshot, 8))
                }
            }
            // The value is passed on without any cast, so MultiActionFunction decides how to read
            // it.
            8 -> (owner as MultiActionFunction).invoke(value)
            9 -> {
                ((value as EventWrapper<*>).getContentIfNotHandled() as SocialSignInEvent?)?.let { event ->
                    val f = owner as SignInFragment2
                    // Popping back to the fragment's own destination with inclusive false removes
                    // anything stacked above it, such as the loading dialog opened for
                    // LoadingRequested, before each event is handled.
                    NavigationHelper.navController(f)
                        .popBackStack(f.layoutId, false)

                    when (event) {
                        is FacebookSignInRequested -> {
                            // An active access token is cleared first, so every Facebook request
                            // goes through a new login instead of reusing the session already
                            // held.
                            if (AccessToken.isCurrentAccessTokenActive()) {
                                LoginManager.getInstance().logOut()
                            }
                            // Only the email and public_profile read permissions are requested;
                            // the result comes back through the fragment, which is passed as the
                            // caller.
                            LoginManager.getInstance().logInWithReadPermissions(f, listOf("email", "public_profile"))
                        }
                        is GoogleSignInRequested -> {
                            // The client is built from options held by the view model, so scopes
                            // and server settings come from there rather than from this observer.
                            val googleSignInClient = GoogleSignIn.getClient(f.requireContext(), f.viewModel.googleSignInOptions)
                            // The sign-in result is delivered to the fragment's onActivityResult
                            // under request code 9001, so the handler there must check for the
                            // same code.
                            f.startActivityForResult(googleSignInClient.signInIntent, 9001)
                        }
                        is MicrosoftSignInRequested -> {
                            // The provider is built up front but used only when no sign-in is
                            // already pending.
                            val provider = OAuthProvider.newBuilder("microsoft.com", FirebaseAuth.getInstance()).build()
                            val pendingResultTask = FirebaseAuth.getInstance().pendingAuthResult
                            // FirebaseAuth keeps a pending result when a provider sign-in was
                            // already started, so attaching to it avoids launching a second
                            // sign-in flow on top of the first.
                            if (pendingResultTask != null) {
                                // The pending path gives its handlers 0 and the new sign-in path
                                // gives 1, so the handlers can tell which path produced the
                                // result.
                                pendingResultTask
                                    .addOnSuccessListener(SuccessListenerAdapter(MicrosoftSignInResultHandler(f, 0), 3))
                                    .addOnFailureListener(MicrosoftSignInFailureListener(f, 0))
                            } else {
                                FirebaseAuth.getInstance()
                                    .startActivityForSignInWithProvider(f.requireActivity(), provider)
                                    .addOnSuccessListener(SuccessListenerAdapter(MicrosoftSignInResultHandler(f, 1), 4))
                                    .addOnFailureListener(MicrosoftSignInFailureListener(f, 1))
                            }
                        }
                        is GoogleAuthError -> {
                            // A fixed string resource is shown here, so no detail from the Google
                            // error reaches the user.
                            AppUtils.showFragmentToastShortResource(
                                f,
                                StringResources.toast_google_authentication_error
                            )
                        }
                        is FacebookAuthErrorEvent -> {
                            // The error text from the event is put into the formatted resource
                            // string, and the toast uses the application context so it can outlive
                            // the fragment.
                            Toast.makeText(f.requireActivity().application, String.format(f.resources.getString(StringResources.toast_facebook_authentication_error), event.error), Toast.LENGTH_SHORT).show()
                        }
                        is MicrosoftAuthErrorEvent -> {
                            // Works like the Facebook branch: the Microsoft error text is put into
                            // its own resource string and shown as a short toast.
                            Toast.makeText(f.requireActivity().application, String.format(f.resources.getString(StringResources.toast_microsoft_authentication_error), event.error), Toast.LENGTH_SHORT).show()
                        }
                        is SignInSucceeded -> {
                            (f.helper.value as DefaultSessionNavigator).launchSessionNavigation(
                                NavigationHelper.navController(f),
                                f.requireActivity(),
                                f.requireActivity().lifecycleScope
                            )
                        }
                        is LoadingRequested -> FragmentNavigation.navigateWithAction(
                            f,
                            f.layoutId,
                            ViewIds.action_display_loading_dialog
                        )
                        is SignInCanceled -> AppUtils.showFragmentToastShortResource(
                            f,
                            StringResources.toast_authentication_canceled
                        )
                        is EmailNotAvailable ->
                            FragmentNavigation.navigateWithAction(
                                f,
                                f.layoutId,
                                ViewIds.action_display_generic_dialog,
                                bundleOf(
                                    "KEY_TITLE" to f.resources.getString(StringResources.error_email_not_available_title),
                                    "KEY_BODY" to f.resources.getString(StringResources.error_email_not_available_body),
                                    "KEY_BUTTON" to f.resources.getString(StringResources.error_email_not_available_btn),
                                ),
                            )
                        is EmailAlreadyInUse ->
                            FragmentNavigation.navigateWithAction(
                                f,
                                f.layoutId,
                                ViewIds.action_display_generic_dialog,
                                bundleOf(
                                    "KEY_TITLE" to f.resources.getString(StringResources.error_email_already_in_use_title),
                                    "KEY_BODY" to f.resources.getString(StringResources.error_email_already_in_use_body),
                                    "KEY_BUTTON" to f.resources.getString(StringResources.error_email_already_in_use_btn),
                                ),
                            )
                        is AuthenticationError -> {
                            // Generic authentication errors show one fixed toast; any error detail
                            // the state may carry is not displayed.
                            AppUtils.showFragmentToastShortResource(
                                f,
                                StringResources.toast_authentication_error
                            )
                        }
                    }
                }
            }
            10 -> {
                // The cast already fixes the type, so every value that passes it dismisses the
                // warning dialog.
                when (value as DismissDialogEvent) {
                    is DismissDialogEvent -> (owner as OutOfAppWarningDialogFragment).dismiss()
                }
            }
            11 -> {
                ((value as EventWrapper<*>).getContentIfNotHandled() as PaymentErrorState?)?.let { event ->
                    val f = owner as PaymentErrorDialogFragment
                    // Only contact and empty states are handled; the matching event comes from a
                    // wrapper, so a null content does nothing.
                    when (event) {
                        is TriggerContactEvent -> {
                            val activity = f.requireActivity()
                            val deviceInfo = event.deviceInfo
                            // The device details fill the format placeholders in order, so the
                            // argument order here must match the placeholder order in the
                            // contact_email_device_info string.
                            val body = String.format(
                                activity.getString(CoreStrings.contact_email_device_info),
                                deviceInfo.device,
                                deviceInfo.deviceManufacturer,
                                deviceInfo.deviceModel,
                                deviceInfo.deviceVersion,
                                deviceInfo.deviceProductName,
                                deviceInfo.appVersionName,
                                deviceInfo.appVersionCode,
                                deviceInfo.userId.substring(0, 12),
                                deviceInfo.email,
                            )
                            // startChooser launches an external activity, and any Throwable it
                            // raises is turned into a toast so the dialog stays open.
                            try {
                                // The message/rfc822 type with a chooser limits the picker to apps
                                // that handle email-type messages, with recipient, subject and
                                // body filled in.
                                ShareCompat.IntentBuilder(activity)
                                    .setType("message/rfc822")
                                    .addEmailTo(activity.getString(CoreStrings.contact_email))
                                    .setSubject(activity.getString(CoreStrings.contact_email_subject))
                                    .setText(body)
                                    .setChooserTitle("Select an email application...")
                                    .startChooser()
                            } catch (e: Throwable) {
                                // The toast uses the application context, so it does not depend on
                                // the dialog's window.
                                Toast.makeText(
                                    activity.applicationContext,
                                    CoreStrings.mail_error_no_email_client_installed,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                        is PaymentErrorNone -> AppUtils.showToastLongResource(
                            f,
                            PaymentStrings.payment_error_btn_help_failed,
                        )
                    }
                }
            }
            12 -> {
                // Only a sent reset link moves on; a pending request keeps the dialog as it is.
                when (value as ForgotPasswordState) {
                    is ResetLinkSent ->
                        FragmentNavigation.navigateFromDialog(
                            owner as ForgotPasswordDialogFragment,
                            ViewIds.resetPasswordDialogFragment,
                            ActionOnlyNavDirections(ViewIds.action_resetPasswordDialog_to_resetPasswordConfirmationDialog),
                        )
                    is ForgotPasswordPending -> { }
                }
            }
            13 -> {
                val f = owner as EmailSignInFragment
                // The value is cast to the general ViewState type and then matched by sign-in
                // subtype; the idle and base error states do nothing here.
                when (value as ViewState) {
                    is EmailSignInSucceeded -> {
                        // Popping back to the sign-in fragment first closes the loading dialog, so
                        // session navigation starts from the sign-in screen.
                        NavigationHelper.navController(f)
                            .popBackStack(ViewIds.emailSignInFragment, false)
                        (f.activityHelper.value as DefaultSessionNavigator).launchSessionNavigation(
                            NavigationHelper.navController(f),
                            f.requireActivity(),
                            f.requireActivity().lifecycleScope
                        )
                    }
                    is EmailSignInLoading -> FragmentNavigation.navigateWithAction(
                        f,
                        ViewIds.emailSignInFragment,
                        ViewIds.action_display_loading_dialog
                    )
                    is EmailSignInIdle -> { }
                    is EmailSignInFailed -> {
                        // A failure only closes the loading dialog; no message is shown from this
                        // branch.
                        NavigationHelper.navController(f)
                            .popBackStack(ViewIds.emailSignInFragment, false)
                    }
                    is ErrorStateBase -> { }
                }
            }
            14 -> {
                val f = owner as EmailSignUpFragment
                // Follows the same pattern as the sign-in branch, with one more state for an email
                // already in use.
                when (value as ViewState) {
                    is EmailSignUpSucceeded -> {
                        // Popping back to the sign-up fragment closes the loading dialog before
                        // session navigation starts.
                        NavigationHelper.navController(f)
                            .popBackStack(ViewIds.emailSignUpFragment, false)
                        (f.helper.value as DefaultSessionNavigator).launchSessionNavigation(
                            NavigationHelper.navController(f),
                            f.requireActivity(),
                            f.requireActivity().lifecycleScope
                        )
                    }
                    is EmailSignUpLoading -> FragmentNavigation.navigateWithAction(
                        f,
                        ViewIds.emailSignUpFragment,
                        ViewIds.action_display_loading_dialog
                    )
                    is EmailSignUpFailed -> {
                        // Failure only removes the loading dialog and leaves the sign-up form on
                        // screen.
                        NavigationHelper.navController(f)
                            .popBackStack(ViewIds.emailSignUpFragment, false)
                    }
                    is EmailSignUpEmailInUse -> {
                        // The pop must come before the navigation below, so the error dialog opens
                        // on top of the sign-up fragment and not on top of the loading dialog.
                        NavigationHelper.navController(f).popBackStack(ViewIds.emailSignUpFragment, false)
                        // The same three-key bundle as in the social sign-in branch drives the
                        // generic dialog; here the texts come from f.getString, which reads the
                        // same resources.
                        FragmentNavigation.navigateWithAction(
                            f,
                            ViewIds.emailSignUpFragment,
                            ViewIds.action_display_generic_dialog,
                            bundleOf(
                                "KEY_TITLE" to f.getString(StringResources.error_email_already_in_use_title),
                                "KEY_BODY" to f.getString(StringResources.error_email_already_in_use_body),
                                "KEY_BUTTON" to f.getString(StringResources.error_email_already_in_use_btn),
                            ),
                        )
                    }
                    is ErrorStateBase -> { }
                }
            }
            15 -> {
                val f = owner as VelriLiaHostFragment
                val event = value as VelriLiaEvent
                when (event) {
                    is InitialState -> {
                        // viewModel is lazy, so reading value may create the area view model on
                        // first use.
                        val areaViewModel = f.viewModel.value
                        // The initial shown state is stored under KEY_AREA_STATE before
                        // emitFirstState is called; that order is kept on purpose.
                        areaViewModel.areaStateStore.put(InitialShownState, "KEY_AREA_STATE")
                        areaViewModel.emitFirstState()
                    }
                    is FinalState -> {
                        // The final state triggers loadRestData on the security view model instead
                        // of touching the area view model.
                        f.securityViewModel.value.loadRestData()
                    }
                }
            }
            16 -> {
                // The list is split into at most one header item and the other options, and the
                // header's position in the list does not matter.
                val items = value as List<PaymentPickerItem>
                val f = owner as PaymentPickerAdapter
                val header = items.firstOrNull { it is PaymentOptionHeaderViewModel }
                // options starts as every item that is not a header, in the original order.
                var options: List<PaymentPickerItem> = items.filter { it !is PaymentOptionHeaderViewModel }
                val headerItems = E.c_2.J(header)
                // The odd-size rule below applies only when at least one option is a ProductItem;
                // without one, options stays as it is.
                val productOptions = if (options.filterIsInstance<ProductItem>().isNotEmpty()) options else null
                if (productOptions != null) {
                    // Worked example: three options with a ProductItem give size 3 and 3 % 2 == 1,
                    // so oddOptions holds them and is passed with SpacerItem to Gq.p_2.U0; four
                    // options give 0, so options is not changed.
                    val oddOptions = if (productOptions.size % 2 == 1) productOptions else null
                    if (oddOptions != null) {
                        Gq.p_2.U0(SpacerItem, oddOptions)
                        options = oddOptions
                    }
                }
                // The adapter's items are replaced as a whole and notifyDataSetChanged redraws
                // everything, so this path has no item-level animations.
                f.items = Gq.p_2.z0(Gq.p_2.V0(headerItems, options))
                f.notifyDataSetChanged()
            }
            // Splash state handling is delegated to a new SplashStateObserver bound to the
            // fragment on each change.
            17 -> SplashStateObserver(owner as SplashFragment).onChanged(value)
            // The image picker fragment's states go to a new ImagePickerStateObserver from the
            // certificate navigation package on each change.
            18 -> certificate.navigation.ImagePickerStateObserver(owner as DialogCertificateImagePickerFragment).onChanged(value)
            19 -> {
                (owner as ProducerScope<Any>).trySend(value)
            }
            // Name picker events go to a new NamePickerEventObserver bound to the dialog fragment
            // on each change.
            20 -> app.certificate3.NamePickerEventObserver(owner as DialogCertificateNamePickerFragment).onChanged(value)
            21 -> {
                val event = value as ScoreSectionState
                val f = owner as SandboxScoreSectionFragment
                // The three binding variables are set inside one apply block, so they change
                // together for each score state.
                f.binding.apply {
                    // requireContext throws if the fragment is detached, so this state must arrive
                    // while the fragment is attached.
                    readingState = ScoreCardStateFactory.createSpeakingState(f.requireContext(), event.speakingScore())
                    listeningState = ScoreCardStateFactory.createCoreSkillsState(f.requireContext(), event.coreSkillsScore())
                    writingState = ScoreCardStateFactory.createWritingState(f.requireContext(), event.writingScore())
                }
            }
            22 -> {
                val f = owner as MiraTorFlowContainer
                // ProceedToExam is matched by equality rather than a type check and does nothing
                // in this container.
                when (value as PreflightFlowEvent) {
                    is ShowExamResults -> {
                        // currentDestination is asserted non-null, so this throws if the
                        // controller has no current destination yet.
                        f.lazyLock.value.navigateToExamResults(
                            NavigationHelper.navController(f),
                            NavigationHelper.navController(f).currentDestination!!.id
                        )
                    }
                    is ProceedToOpenAssessment -> {
                        // This branch takes its controller from UiUtils.getNavigationContainer
                        // instead of NavigationHelper and fixes the mode to OPEN.
                        f.lazyLock.value.navigateByAssessmentFlow(
                            UiUtils.getNavigationContainer(f),
                            UiUtils.getNavigationContainer(f).currentDestination!!.id,
                            SecurityMode.OPEN
                        )
                    }
                    ProceedToExam -> { }
                }
            }
            23 -> {
                val f = owner as OffersFragment
                // The flipper's child indices mean 0 loading, 1 error and 2 content, and each
                // event selects exactly one of them.
                when (val event = value as OffersEvent) {
                    is OffersLoadingEvent -> {
                        f.binding.flipper.displayedChild = 0
                    }
                    is OffersErrorEvent -> {
                        f.binding.flipper.displayedChild = 1
                    }
                    is OffersLoadedEvent -> {
                        // The list is submitted before the content child is shown, so the list is
                        // already handed over when the view flips.
                        f.adapter.value.submitList(event.offers)
                        f.binding.flipper.displayedChild = 2
                    }
                }
            }
            24 -> {
                val f = owner as TalveNexIntroFragment
                // The default checks pass the intro view model's identity values and the lazy
                // container's name to the presentation screen.
                when (val event = value as IntroFlowEvent) {
                    is DefaultFlowChecks -> {
                        // The introViewModelDelegate and lazyContainer are lazy, so these reads
                        // may create them on first use.
                        FragmentNavigation.navigateTo(
                            f,
                            PreflightViewIds.introFragment,
                            ActionIntroFragmentToTestPresentationFragment(
                                f.introViewModelDelegate.value.connectCode,
                                f.introViewModelDelegate.value.firstName,
                                f.introViewModelDelegate.value.lastName,
                                f.introViewModelDelegate.value.ttrid,
                                f.lazyContainer.value.name
                            )
                        )
                    }
                    is DenyAssessmentStartEvent ->
                        FragmentNavigation.navigateTo(
                            f,
                            PreflightViewIds.introFragment,
                            ActionIntroFragmentToAssessmentStartDeniedFragment(
                                event.header,
                                event.subtitle,
                            )
                        )
                }
            }
            25 -> {
                val f = owner as PFCExamFlowContainer
                // This mirrors the exam results branch of the other container; here
                // ProceedToOpenAssessment is ignored and ProceedToExam runs an animation delay.
                when (value as PreflightFlowEvent) {
                    is ShowExamResults -> {
                        // The same non-null assertion on currentDestination applies, so the call
                        // fails if the controller has no destination.
                        f.lazyHolder.value.navigateToExamResults(
                            NavigationHelper.navController(f),
                            NavigationHelper.navController(f).currentDestination!!.id
                        )
                    }
                    is ProceedToExam -> {
                        // runAnimationDelay runs in the fragment's lifecycleScope, so it is
                        // cancelled when the fragment is destroyed.
                        f.lifecycleScope.launch {
                            f.runAnimationDelay()
                        }
                    }
                    ProceedToOpenAssessment -> { }
                }
            }
            26 -> {
                val event = value as SecurityModeState
                when (event) {
                    is SecurityModeState -> {
                        val f = owner as TestPresentationFragment
                        // Only the flow type decides between the two paths; outside the core
                        // skills flow the event's security mode is not read.
                        val flowType = f.presentationViewModel.flowConfig.flowType
                        val lazyLoader = f.lazyLoader

                        // Worked example: core skills with a null mode goes to AldaZo, core skills
                        // with EXAM stores EXAM and goes to the interstitial, and any other mode
                        // throws IllegalStateException.
                        if (flowType == FlowType.CORE_SKILLS_FLOW) {
                            when (event.securityMode) {
                                null -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        PreflightViewIds.testPresentationFragment,
                                        ActionTestPresentationFragmentToAldaZoFragment("CORE_SKILLS_FLOW"),
                                    )
                                }
                                SecurityMode.EXAM -> {
                                    // The mode is stored on the lazy loader before navigating, so
                                    // the interstitial's side can read EXAM once it opens.
                                    lazyLoader.value.securityMode =
                                        SecurityMode.EXAM

                                    FragmentNavigation.navigateTo(
                                        f,
                                        PreflightViewIds.testPresentationFragment,
                                        ActionTestPresentationFragmentToTestPresentationInterstitial(
                                            "CORE_SKILLS_FLOW",
                                        ),
                                    )
                                }
                                else -> error("Unknown navigation for mode: " + event.securityMode)
                            }
                        } else {
                            // Outside core skills the mode is always forced to EXAM, whatever the
                            // event carries.
                            lazyLoader.value.securityMode =
                                SecurityMode.EXAM

                            // enterExamFlow runs after the mode is stored and before navigation,
                            // so the state view model switches flow before the interstitial opens.
                            f.stateViewModel.value.enterExamFlow()

                            FragmentNavigation.navigateTo(
                                f,
                                PreflightViewIds.testPresentationFragment,
                                ActionTestPresentationFragmentToTestPresentationInterstitial("CORE_SKILLS_FLOW"),
                            )
                        }
                    }
                }
            }
            27 -> {
                when (val event = value as ContinueWithSecurityMode) {
                    is ContinueWithSecurityMode -> {
                        // A null security mode skips the whole branch, so no navigation happens
                        // and the owner is never cast.
                        event.securityMode?.let {
                            val f = owner as TestPresentationInterstitialFragment
                            // Only EXAM and OPEN are routed; any other mode throws
                            // IllegalStateException with the mode in the message.
                            when (it) {
                                SecurityMode.EXAM -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        PreflightViewIds.testPresentationInterstitialFragment,
                                        TestInterstitialToExamContainerAction("CORE_SKILLS_FLOW"),
                                    )
                                }
                                SecurityMode.OPEN -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        PreflightViewIds.testPresentationInterstitialFragment,
                                        TestInterstitialToOpenFragmentAction("CORE_SKILLS_FLOW"),
                                    )
                                }
                                else -> error("The app tried to continue PFC with Security mode; $it")
                            }
                        }
                    }
                }
            }
            28 -> {
                val event = value as ConnectEvent
                val f = owner as ConnectFragment
                // The four connect events go to three destinations from the connect fragment plus
                // one view model call, and all three routes reuse the flow view model's flowType
                // and connectFlow.
                when (event) {
                    is ProceedWithConnectCode -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.connectFragment,
                            ProceedWithConnectCodeAction(
                                f.flowViewModel.flowType,
                                event.connectCode,
                                event.organizationName,
                                f.flowViewModel.connectFlow,
                            ),
                        )
                    }
                    is ShowOrganizationBranding -> {
                        // Branding gets the most data: the code, colour, organization name and
                        // logo URL all come from the event.
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.connectFragment,
                            ShowOrganizationBrandingAction(
                                event.code,
                                event.brandColour,
                                event.organizationName,
                                f.flowViewModel.flowType,
                                event.logoUrl,
                                f.flowViewModel.connectFlow,
                            ),
                        )
                    }
                    is ShowOrganizationConfirmation -> {
                        FragmentNavigation.navigateTo(
                            f,
                            ConnectViewIds.connectFragment,
                            ShowOrganizationConfirmationAction(
                                f.flowViewModel.flowType,
                                event.code,
                                event.organizationName,
                                f.flowViewModel.connectFlow,
                            ),
                        )
                    }
                    is StartVerification -> f.detailsViewModel.value.startVerification()
                }
            }
            else -> {
                // Only a successful load reaches the owner, and only then is the owner cast; every
                // other LoadResult is ignored.
                when (value as LoadResult) {
                    is LoadSuccess -> (owner as GarnoLorFragment).onContentLoaded()
                    else -> { }
                }
            }
        }
    }
}
