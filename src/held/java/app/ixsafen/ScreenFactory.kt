/*
 * Acts as a single zero-argument callback whose behaviour is picked by an integer code fixed at
 * construction. Invoke switches on location, casts the captured object to the type that code
 * expects, and returns a view model factory, a new object, a mapped value, or Unit after a side
 * effect. Many codes pair a fragment with a bundle built from its navigation arguments and pass
 * both to a view model factory. The instance holds no mutable state, so each call repeats its
 * work, and codes that launch coroutines or show dialogs do so again every time.
 */
package app.ixsafen

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.valviren.features.account.AccountDetailsFragment
import com.valviren.features.connect.ixsafen.IxsafenFragment
import com.valviren.features.connect.userdetails.UserDetailsFragment
import com.valviren.features.languagetest.examstart.ExamStartFragment
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import com.valviren.features.languagetest.loadingcontent.LoadingContentFragment
import com.valviren.features.languagetest.loadingerror.LoadingErrorFragment
import com.valviren.features.languagetest.microphonedisabledcanceltestdialog.MicrophoneDisabledCancelTestDialogFragment
import com.valviren.features.languagetest.screensharingcanceltestdialog.ScreenSharingCancelTestDialogFragment
import com.valviren.features.languagetest.templates.answerquestion.AnswerTheQuestionTemplateFragment
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.sytarel.dialog.IHaveAProblemDialog
import com.valviren.features.sytarel.photocheck.PhotoCheckFragment
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.features.sytarel.photomotivation.PhotoMotivationFragment
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import com.valviren.kmp.sytarel.domain.features.audioviolation.AudioRecordingConfigDTO
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.account.AccountDetailsViewModelFactory
import app.auth.state.SignInFragment2
import app.auth.state.SignInViewModelFactory
import app.binding3.QuaraVoViewModelFactory
import app.camera.Feature
import app.camera.FeatureType
import app.connect.flow.UserDetailsViewModel
import app.connect2.ConnectViewModelFactory
import app.events2.DashboardEvent
import app.events2.SheetState
import app.feature.auth.AudioRecordingConfigProvider
import app.flow.SytarelResourceStore
import app.languagetest.LanguageTestViewModelFactory
import app.di.LeadDetailsViewModel
import app.lorbenor.LeadDetailsViewModelFactory
import app.payment.PaymentSuccessfulViewModelFactory
import app.sytarel.photos.SecuritySytarelViewModelFactory
import app.scoredisplay.binding.ScoreDisplayBaseBinding
import app.belvaza.BelvaZaViewModelFactory
import app.ui.components.ImageOneButtonState

/** Builds the value of the callback selected by [location], using the captured [any]. */
class ScreenFactory(val any: Any, val location: Int) : () -> Any? {
    /**
     * If the captured object is not of the type the chosen branch expects, the unchecked as cast
     * throws ClassCastException, and nothing here catches it.
     */
    override fun invoke(): Any? {
        // Any location outside 0 to 28, negative values included, falls to the else branch, which
        // expects an answer-the-question template fragment.
        return when (location) {
            // Only sittingId and flowType go into the bundle; the other createBundle parameters
            // that case 6 fills are left to their defaults.
            0 -> (any as IxsafenFragment).let { fragment ->
                val bundle = ConnectViewModelFactory.createBundle(
                    sittingId = fragment.args.sittingId,
                    flowType = fragment.args.flowType,
                )
                ConnectViewModelFactory(fragment, bundle)
            }
            1 -> (any as LeadDetailsFragment).let { fragment ->
                LeadDetailsViewModelFactory(fragment, fragment.args.toBundle())
            }
            // Returns Unit at once, while load runs later inside the view model's own scope, so it
            // is cancelled when that view model is cleared.
            2 -> Unit
                .also {
                    (any as LeadDetailsViewModel).let { viewModel -> viewModel.viewModelScope.launch { viewModel.load() } }
                }
            // Builds another callback around the same captured value and returns whatever invoking
            // it yields.
            3 -> app.sytarel.dialog.ProblemDialogStateFactory(any)()
            4 -> (any as ExamStartFragment).let { fragment ->
                LanguageTestViewModelFactory(fragment, fragment.args.toBundle())
            }
            // Passing null as the third argument is what sets the photo check apart from the
            // confirmation in case 7, which passes the captured photos.
            5 -> (any as PhotoCheckFragment).let { fragment ->
                val bundle = SecuritySytarelViewModelFactory.createBundle(fragment.args.isRetake, fragment.args.flowType, null)
                SecuritySytarelViewModelFactory(fragment, bundle)
            }
            6 -> (any as UserDetailsFragment).let { fragment ->
                val bundle = ConnectViewModelFactory.createBundle(
                    sittingId = fragment.args.sittingId,
                    userDetails = fragment.args.userDetails,
                    flowType = fragment.args.flowType,
                    email = fragment.args.email,
                )
                ConnectViewModelFactory(fragment, bundle)
            }
            7 -> (any as PhotoConfirmationFragment).let { fragment ->
                val bundle = SecuritySytarelViewModelFactory.createBundle(fragment.args.isRetake, fragment.args.flowType, fragment.args.photos)
                SecuritySytarelViewModelFactory(fragment, bundle)
            }
            // Showing the dialog is the only effect; the result is Unit.
            8 -> Unit.also { (any as DatePickerDialog).show() }
            // Wraps the string in Compose state, so composables that read it recompose when it is
            // later reassigned.
            9 -> mutableStateOf(any as String)
            // Unlike case 2, refresh runs on Dispatchers.Default, though it is still tied to the
            // view model's scope.
            10 -> Unit.also {
                (any as UserDetailsViewModel).let { viewModel ->
                    viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.refresh() }
                }
            }
            // The photo motivation screen gets an empty bundle, since no navigation arguments are
            // read for it here.
            11 -> SecuritySytarelViewModelFactory(any as PhotoMotivationFragment, bundleOf())
            // Maps each feature type to a fixed index; for example, VIDEO_STABILIZATION gives 2.
            // Because this when is used as an expression with no else, every FeatureType case must
            // be listed, so a new type needs a branch here.
            12 -> when ((any as Feature).featureType) {
                FeatureType.DYNAMIC_RANGE -> 0
                FeatureType.FPS_RANGE -> 1
                FeatureType.VIDEO_STABILIZATION -> 2
                FeatureType.IMAGE_FORMAT -> 3
            }
            13 -> AccountDetailsViewModelFactory(any as AccountDetailsFragment)
            // A null message is printed as the text null by string interpolation.
            14 -> "Error deleting account ${(any as Throwable).message}"
            // Children are centred along the main axis of each flex line.
            15 -> FlexboxLayoutManager(any as Context).apply { justifyContent = JustifyContent.CENTER }
            // Resolves the factory from the global Koin container by the given class, and codes 21
            // and 23 repeat the same lookup. GlobalContext.get throws if Koin has not been
            // started.
            16 -> GlobalContext.get().get<ViewModelProvider.Factory>(BelvaZaViewModelFactory::class)
            // Returns an iterator over the captured array, and the next case does the same for any
            // Iterable.
            17 -> (any as Array<*>).iterator()
            18 -> (any as Iterable<*>).iterator()
            // Hands over the fragment's raw arguments; requireArguments throws
            // IllegalStateException when the fragment has none.
            19 -> (any as LoadingContentFragment).let { fragment ->
                LanguageTestViewModelFactory(fragment, fragment.requireArguments())
            }
            20 -> (any as LoadingErrorFragment).let { fragment ->
                LanguageTestViewModelFactory(fragment, fragment.requireArguments())
            }
            21 -> GlobalContext.get().get<ViewModelProvider.Factory>(BelvaZaViewModelFactory::class)
            // The second factory argument is passed as null.
            22 -> SignInViewModelFactory(any as SignInFragment2, null)
            23 -> GlobalContext.get().get<ViewModelProvider.Factory>(BelvaZaViewModelFactory::class)
            // Reports a tap that asks for the calendar sheet to be shown.
            24 -> Unit.also { (any as DashboardEvent).onTap(SheetState.SHOW_CALENDAR) }
            // Packs the two navigation arguments under the string keys sittingId and
            // quaraVoBundle.
            25 -> (any as ScoreDisplayFragment).let { fragment ->
                val bundle = bundleOf(
                    "sittingId" to fragment.args.sittingId,
                    "quaraVoBundle" to fragment.args.quaraVoBundle,
                )
                QuaraVoViewModelFactory(fragment, bundle)
            }
            // Like case 3, builds a callback around the binding and returns the result of invoking
            // it at once.
            26 -> app.quaravo.listeners.ScoreCertificateAction(any as ScoreDisplayBaseBinding)()
            27 -> {
                val productId = (any as PaymentSuccessfulDialogFragment).args.product.productId
                bundleOf("KEY_PRODUCT_ID" to productId)
                PaymentSuccessfulViewModelFactory()
            }
            // The replay count equals the recording buffer size, so a new collector first receives
            // up to that many of the most recent values. A negative size makes the constructor
            // throw, and a provider or config of another type fails the casts.
            28 -> MutableSharedFlow<Any>(
                replay = (((any as SytarelResourceStore).dependencies.audioRecordingConfigProvider as AudioRecordingConfigProvider)
                    .get() as AudioRecordingConfigDTO).bufferSize
            )
            else -> (any as AnswerTheQuestionTemplateFragment).createViewModelFactory()
        }
    }
}
