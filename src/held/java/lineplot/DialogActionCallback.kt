/*
 * Holds one function-reference type that stands for many different no-argument actions, chosen by
 * `id`. Each branch casts `receiver` to a specific fragment, view model, view, timer or activity
 * and calls into it. The arity, owner, name, signature and flags only go to FunctionReferenceImpl;
 * behavior depends on `id` alone. Only id 0 returns a value (a view's height); every other branch
 * returns Unit. An id with no branch of its own, including any above 26 or below 0, takes the
 * violation-warning branch, and a receiver of the wrong type for its id throws ClassCastException.
 */
package lineplot

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.valviren.features.connect.error.ConnectErrorFragment
import com.valviren.features.dashboard.components.usefullegacy.lineplot.LinePlotView
import com.valviren.features.dashboard.dialogs.spokendisabled.SpokenDisabledDialogFragment
import com.valviren.features.dashboard.dialogs.writingdisabled.WritingDisabledDialogFragment
import com.valviren.features.languagetest.cameradisabledcanceltestdialog.CameraDisabledCancelTestDialogFragment
import com.valviren.features.languagetest.violationabusecanceldialog.ViolationAbuseCancelDialog
import com.valviren.features.languagetest.violationabusewarningdialog.ViolationAbuseWarningDialogFragment
import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import com.valviren.features.talvenex.dialogs.LeavePFCDialogFragment
import com.valviren.features.talvenex.dialogs.MicPermissionViaSettingsDialogFragment
import com.valviren.features.talvenex.dialogs.ShowFaceNotClearDialogFragment
import com.valviren.features.talvenex.dialogs.VolumeTestRequiredDialogFragment
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import com.stripe.android.paymentsheet.ui.SepaMandateActivity

import app.camera.InstantAppCheck

import app.ui.preflight.NoCodeSignalLambda
import app.ui.preflight.PfcStateUpdateLambda

import events.RotationViewModel
import events.ShowItemLambda

import go.TestExitReason

import Hd.PermissionStep
import Hd.RetryChoice

import app.flow2.RotationQueue

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.dashboard.home.DashboardViewModel
import app.dashboard.home.ObserveDataCoroutine

import mo.CountdownTimer

import app.dashboard.offers.CurrencyRateFlow
import app.dashboard.offers.ListeningTestCoroutine

import app.flow3.DataLoadingCoroutine
import app.flow3.ReportDetailViewModel

import sj.ActivityExtensions

import to.SheetViewModel

import volumecheck.ApplyVolumeTestResult
import volumecheck.EmitPlaybackResumed

import app.ui.components.UiUtils

import app.flow.sittings.CancellationReason
import app.flow.sittings.TestSkill

/**
 * `id` is exposed as a plain JVM field so the creator can set the branch; the same id must always
 * be paired with the receiver type its branch casts to.
 */
class DialogActionCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        return when(id) {
            // Reads the height on each call, so callers see the current value, not one captured at
            // construction.
            0 -> {
                (receiver as LinePlotView).height
            }
            1 -> {
                val fragment = receiver as ConnectPromptingDialogFragment

                val connectViewModel = fragment.connectViewModel.value

                // The launch returns at once, so this state update on Dispatchers.Default may
                // still be running after the dismissal and navigation below.
                connectViewModel.viewModelScope.launch(Dispatchers.Default, block = PfcStateUpdateLambda(connectViewModel, true, null))

                fragment.dismiss()
                // currentDestination!! throws if the nav controller has no current destination at
                // this point.
                fragment.syncLock.value.showDetails(
                    fragment.findNavController(),
                    fragment.findNavController().currentDestination!!.id,
                    null, null, null, null,
                    // Analytics name of the skill being tested
                    when (fragment.connectViewModel.value.config.testType) {
                        // A missing test type is sent as "UNKNOWN"; for example TestSkill.WRITING
                        // maps to the string "WRITING".
                        null -> "UNKNOWN"
                        TestSkill.CORE_SKILLS -> "CORE_SKILLS"
                        TestSkill.SPEAKING -> "SPEAKING"
                        TestSkill.WRITING -> "WRITING"
                    }
                )
                Unit
            }
            2 -> {
                val fragment = receiver as ConnectPromptingDialogFragment

                val connectViewModel = fragment.connectViewModel.value

                // Same state update as id 1 but with false, and there is no navigation afterward,
                // only the dismissal.
                connectViewModel.viewModelScope.launch(Dispatchers.Default, block = PfcStateUpdateLambda(connectViewModel, false, null))

                // This reads the same connectViewModel value again, so both coroutines run in one
                // view model's scope.
                val signalViewModel = fragment.connectViewModel.value
                signalViewModel.viewModelScope.launch(block = NoCodeSignalLambda(signalViewModel, null))

                fragment.dismiss()
                Unit
            }
            3 -> {
                (receiver as LeavePFCDialogFragment).dismiss()
                Unit
            }
            4 -> {
                val fragment = receiver as MicPermissionViaSettingsDialogFragment

                val micViewModel = fragment.micViewModel.value

                // The resolution is reported before leaving for system settings, while the
                // fragment's context is still in use.
                micViewModel.reportResolution(PermissionStep.SETTINGS)

                val context = fragment.requireContext()
                ActivityExtensions.openAppSettings(context)
                Unit
            }
            5 -> {
                val fragment = receiver as MicPermissionViaSettingsDialogFragment

                val dialogViewModel = fragment.dialogViewModel.value

                // The other button of the same dialog: checks resume without opening settings or
                // reporting a resolution.
                dialogViewModel.continueChecks()
                Unit
            }
            6 -> {
                val fragment = receiver as ShowFaceNotClearDialogFragment

                // The dialog is popped before the check starts, so the check runs with the dialog
                // already gone.
                fragment.findNavController().popBackStack()

                val viewModel = fragment.viewModel.value
                viewModel.viewModelScope.launch(block = InstantAppCheck(viewModel, null))
                Unit
            }
            7 -> {
                val fragment = receiver as VolumeTestRequiredDialogFragment

                fragment.findNavController().popBackStack()

                val dialogViewModel = fragment.dialogViewModel.value
                val choice = RetryChoice.RETRY
                // RETRY is applied on Dispatchers.Default while playback resumption is a separate
                // coroutine, so nothing orders the two.
                dialogViewModel.viewModelScope.launch(Dispatchers.Default, block = ApplyVolumeTestResult(dialogViewModel, choice, null))
                dialogViewModel.viewModelScope.launch(block = EmitPlaybackResumed(dialogViewModel, null))
                Unit
            }
            8 -> {
                val fragment = receiver as VolumeTestRequiredDialogFragment

                val dialogViewModel = fragment.dialogViewModel.value
                val choice = RetryChoice.ABANDON
                // ABANDON does not pop the back stack, unlike id 7; checks continue synchronously
                // on the volume view model right after the launch.
                dialogViewModel.viewModelScope.launch(Dispatchers.Default, block = ApplyVolumeTestResult(dialogViewModel, choice, null))

                fragment.volumeViewModel.value.continueChecks()
                Unit
            }
            9 -> {
                val viewModel = receiver as RotationViewModel

                // Move the front item to the back of the queue, then show it
                val items = RotationQueue.items
                // RotationQueue.items is shared by every caller; with [a, b, c] this leaves [b, c,
                // a] and shows a.
                val item = items.popFirst()
                items.addLast(item)

                viewModel.viewModelScope.launch(block = ShowItemLambda(viewModel, item, null))
                Unit
            }
            10 -> {
                (receiver as SheetViewModel).exit(TestExitReason)
                Unit
            }
            11 -> {
                (receiver as SpokenDisabledDialogFragment).onButtonClicked()
                Unit
            }
            12 -> {
                (receiver as WritingDisabledDialogFragment).onButtonClicked()
                Unit
            }
            13 -> {
                val viewModel = receiver as DashboardViewModel

                viewModel.viewModelScope.launch(block = ObserveDataCoroutine(viewModel, null))
                Unit
            }
            14 -> {
                (receiver as CountdownTimer).start()
                Unit
            }
            15 -> {
                val viewModel = receiver as CurrencyRateFlow

                // Launched in the receiver's own viewModelScope, so it is cancelled when that view
                // model is cleared.
                viewModel.viewModelScope.launch(block = ListeningTestCoroutine(viewModel, null))
                Unit
            }
            16 -> {
                val viewModel = receiver as ReportDetailViewModel

                viewModel.viewModelScope.launch(block = DataLoadingCoroutine(viewModel, null))
                Unit
            }
            17 -> {
                val fragment = receiver as TalveNexIntroFragment

                val examNavigator = fragment.lazyIntroViewModelOwner.value
                val navController = fragment.findNavController()
                // Reads the current destination through a second findNavController call; the !!
                // throws if there is none.
                val destinationId = fragment.findNavController().currentDestination!!.id
                examNavigator.navigate(navController, destinationId)
                Unit
            }
            18 -> {
                (receiver as SheetViewModel).close()
                Unit
            }
            19 -> {
                (receiver as SheetViewModel).confirm()
                Unit
            }
            20 -> {
                (receiver as SepaMandateActivity).finish()
                Unit
            }
            21 -> {
                (receiver as SheetViewModel).close()
                Unit
            }
            22 -> {
                (receiver as SheetViewModel).close()
                Unit
            }
            23 -> {
                val fragment = receiver as CameraDisabledCancelTestDialogFragment

                // The cancellation is recorded before leaveTest navigates away from the fragment.
                fragment.viewModel.value.reportCancellation(CancellationReason.TEST_CANCELLED_DISABLED_CAMERA)

                fragment.parentViewModel.value.leaveTest(UiUtils.navigationOf(fragment))
                Unit
            }
            24 -> {
                // Ids 24 and 25 behave the same, each retrying through the static helper on the
                // fragment.
                ConnectErrorFragment.retry(receiver as ConnectErrorFragment)
                Unit
            }
            25 -> {
                ConnectErrorFragment.retry(receiver as ConnectErrorFragment)
                Unit
            }
            26 -> {
                val fragment = receiver as ViolationAbuseCancelDialog

                // Same report-then-leave order as id 23, with a time-violation reason.
                fragment.viewModel.value.reportCancellation(CancellationReason.TEST_CANCELLED_TIME_VIOLATION_SCREEN)

                fragment.dialogConfig.value.leaveTest(UiUtils.navigationOf(fragment))
                Unit
            }
            else -> {
                // Reached by id 27 and by any other id without a branch.
                val fragment = receiver as ViolationAbuseWarningDialogFragment

                fragment.viewModel.value.reportCancellation(CancellationReason.USER_ABANDONED_TIME_VIOLATION_SCREEN_PENALTY)

                fragment.lazyState.value.leaveTest(UiUtils.navigationOf(fragment))
                Unit
            }
        }
    }
}
