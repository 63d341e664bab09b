/*
 * Packs many unrelated no-argument actions into one function object: the constructor stores a
 * receiver and a case number, and invoke casts the receiver to the type that case expects, then
 * runs that case's work. Cases build view-model factories with argument bundles, create Compose
 * state seeded from an initial answer, pop a dialog's back stack, show a toast, forward a share
 * event or read a value from a table. The receiver type must match the case number; a mismatch is
 * not caught when the object is built and only fails with a ClassCastException when invoke runs.
 * Results vary by case: a new object, the receiver itself, Unit or null.
 */
package app.survey

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.account.delete.ViewModelFactory
import app.avatar.AvatarViewModel
import app.callbacks.ActionCallbackList
import app.certificate.images.CertificateVerifyViewModelFactory
import app.certificate2.CertificateGenerationViewModelFactory
import app.certificate4.CertificatePresentationViewModelFactory
import app.chat.ResultState
import app.dashboard.binding.NotificationBaseBinding
import app.events2.DashboardStrings
import app.events2.DrawableIds
import app.events2.ShareScoreEvent
import app.feature.booking.RuleFlowFactory
import app.feature.common.RecordingWindowChecker
import describeimage.DescribeImageData
import app.flow3.ReportDetailViewModelFactory
import app.ixsafen.ExternalLinkOpener
import app.preflight.TalveNexViewModelFactory
import score.overview.ScoreOverviewItem
import app.session.TaskInputData
import app.templates.BaseTemplateFragment
import app.ui.components.ErrorViewModel
import app.values.ValueTable
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import com.valviren.features.certificatestore.certificategeneration.verify.DialogCertificateVerifyFragment
import com.valviren.features.dashboard.dialogs.spokendisabled.SpokenDisabledDialogFragment
import com.valviren.features.dashboard.dialogs.writingdisabled.WritingDisabledDialogFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.features.dashboard.offers.OffersFragment
import com.valviren.features.dashboard.reportdetail.ReportDetailsFragment
import com.valviren.features.languagetest.templates.describeimage.DescribeTheImageTemplateFragment
import com.valviren.features.languagetest.templates.guidedtasktextual.GuidedTaskTextualTemplateFragment
import com.valviren.features.languagetest.templates.guidedtaskvisual.GuidedTaskVisualTemplateFragment
import com.valviren.features.languagetest.templates.haveachat.HaveAChatTemplateFragment
import com.valviren.features.talvenex.dialogs.CalroLioExplanationMoreInfoDialogFragment
import com.valviren.features.talvenex.dialogs.MicFindMoreDialogFragment
import com.valviren.features.talvenex.dialogs.ShowFaceNotClearDialogFragment
import com.valviren.features.talvenex.dialogs.VolumeTestRequiredDialogFragment
import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import com.valviren.features.talvenex.mirator.MiraTorFlowContainer
import com.valviren.kmp.core.domain.models.SecurityMode

/** Several no-argument callbacks sharing one class; [caseIndex] selects which one runs on [receiver]. */
class ActionThunk(
    val receiver: Any?,
    val caseIndex: Int,
) : () -> Any? {
    /**
     * Nothing is cached, so every call to a factory or state case builds and returns a fresh
     * instance.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Structural equality means that writing an answer equal to the current one is not
            // treated as a change by Compose.
            0 -> mutableStateOf((receiver as ExamFlowEvent).initialAnswer, structuralEqualityPolicy())
            1 -> {
                val fragment = receiver as DialogCertificateImagePickerFragment
                // The product and sitting ids are read from the view model at call time, not when
                // this thunk is built, so the bundle reflects the latest values.
                bundleOf(
                    "BUNDLE_KEY_PRODUCT_ID" to fragment.viewModel.value.productId,
                    "BUNDLE_KEY_SITTING_ID" to fragment.viewModel.value.sittingId,
                ).let {
                    CertificateGenerationViewModelFactory(fragment, it)
                }
            }

            2 -> (receiver as ScoreOverviewItem).let {
                // The score is sent in its string form, so a score of 65 travels as "65" together
                // with the assessment type.
                it.eventHandler.invoke(ShareScoreEvent(it.englishScore.toString(), it.assessmentUIType))
                // Returns Unit whatever eventHandler itself returns.
                Unit
            }

            3 -> {
                (receiver as ComponentActivity).reportFullyDrawn()
                // reportFullyDrawn is called only for its effect; this case returns null
                // explicitly.
                null
            }

            4 -> {
                val fragment = receiver as DialogCertificatePresentationFragment
                // Both values come from the sitting view model, giving the presentation factory
                // the order id and the certificate file path.
                bundleOf(
                    "KEY_ORDER_ID" to fragment.sittingViewModel.value.orderId,
                    "KEY_CERTIFICATE_FILE_PATH" to fragment.sittingViewModel.value.certificatePath,
                ).let {
                    CertificatePresentationViewModelFactory(
                        fragment,
                        it
                    )
                }
            }

            // Cases 5 and 6 pop the dialog's own navigation back stack and discard the Boolean
            // result of popBackStack, returning Unit.
            5 -> {
                (receiver as CalroLioExplanationMoreInfoDialogFragment).findNavController().popBackStack()
                Unit
            }

            6 -> {
                (receiver as MicFindMoreDialogFragment).findNavController().popBackStack()
                Unit
            }

            // Cases 7, 8 and 12 hand the factory only the fragment; case 20 also passes a bundle
            // of arguments.
            7 -> TalveNexViewModelFactory(receiver as ShowFaceNotClearDialogFragment)
            8 -> TalveNexViewModelFactory(receiver as VolumeTestRequiredDialogFragment)
            9 -> {
                val fragment = receiver as DialogCertificateVerifyFragment
                // Only the order id is passed here, unlike the presentation case, which also
                // carries a file path.
                bundleOf(
                    "KEY_ORDER_ID" to fragment.viewModel.value.orderId
                ).let {
                    CertificateVerifyViewModelFactory(
                        fragment,
                        it
                    )
                }
            }

            10 -> mutableStateOf((receiver as DescribeImageData).initialAnswer, structuralEqualityPolicy())
            11 -> (receiver as DescribeTheImageTemplateFragment).provideViewModel()
            12 -> TalveNexViewModelFactory(receiver as SecurityModePickerFragment)
            // The toast takes its context from the binding's content view; the value returned is
            // the Unit from show.
            13 -> Toast.makeText((receiver as NotificationBaseBinding).contentView.context, "Clicked", Toast.LENGTH_SHORT)
                .show()

            14 -> (receiver as SpokenDisabledDialogFragment).createViewState()

            // The only case without a cast, so a null receiver comes back as null instead of
            // failing.
            15 -> receiver
            // The table must be a ValueTable or the cast fails before valueAt is reached.
            16 -> ((receiver as AvatarViewModel).table as ValueTable).valueAt(34)
            17 -> (receiver as WritingDisabledDialogFragment).createViewState()

            // Fails with a ClassCastException if the provider returns anything but a
            // RecordingWindowChecker.
            18 -> (receiver as RuleFlowFactory).provider() as RecordingWindowChecker
            19 -> (receiver as BaseTemplateFragment).run {
                // Needs an ITEM_ID string argument: when arguments are null or the key is absent,
                // !! throws a NullPointerException. The list holds the id first, then the
                // fragment.
                ActionCallbackList(arrayListOf(arguments?.getString("ITEM_ID")!!, this), 2)
            }

            20 -> {
                // The arguments always select SecurityMode.OPEN, whichever container is passed.
                val bundle = TalveNexViewModelFactory.createArguments(SecurityMode.OPEN)
                TalveNexViewModelFactory(receiver as MiraTorFlowContainer, bundle)
            }

            // Cases 21 and 23 both pass 2 as the factory's second argument.
            21 -> ViewModelFactory(
                receiver as DashboardHostFragment, 2
            )

            22 -> (receiver as GuidedTaskTextualTemplateFragment).provideViewModel()
            23 -> ViewModelFactory(
                receiver as OffersFragment, 2
            )

            24 -> (receiver as GuidedTaskVisualTemplateFragment).provideViewModel()
            25 -> {
                (receiver as ExternalLinkOpener)()
                Unit
            }

            26 -> (receiver as ReportDetailsFragment).run {
                // The sitting id from the fragment's navigation arguments is copied into a new
                // Bundle under "sittingId".
                val navArgs = sittingId.value
                val args = Bundle().also { it.putString("sittingId", navArgs.sittingId) }
                ReportDetailViewModelFactory(this, args)
            }

            27 -> (receiver as HaveAChatTemplateFragment).provideViewModel()
            // Here initialAnswer is called as a function, while cases 0 and 10 read it as a
            // property.
            28 -> mutableStateOf((receiver as ResultState).initialAnswer(), structuralEqualityPolicy())
            else -> mutableStateOf((receiver as TaskInputData).initialAnswer, structuralEqualityPolicy())
        }
    }
}
