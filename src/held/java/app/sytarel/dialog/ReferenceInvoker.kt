/*
 * Runs one of thirty branches on the bound receiver, picked by kind, so one function-reference
 * class can serve as many no-argument callbacks. Each branch casts the receiver to the type its
 * action needs, so a receiver of another type throws ClassCastException. Kind 11 ignores the
 * receiver entirely. Most branches return Unit, some return whatever the receiver's method
 * returns, and the last two return a boxed padding value. Any kind outside 0 to 28, negatives
 * included, falls to the final branch.
 */
package app.sytarel.dialog

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.lifecycle.viewModelScope
import app.account.delete.DeleteAccountViewModel
import app.analytics.AnalyticsEvent
import app.dashboard.items.ActionCallback
import app.flow.sittings.CancellationReason
import app.cards.CardAction
import app.certificate.mapCertificateRedirect
import app.certificate.GetCertificateItemViewModelImpl
import app.certificates.CertificateTabAdapter
import app.events.EventUtils
import app.section.header.HeaderIconItem
import app.launch.LaunchInput
import app.navigation.NavigationHelper
import app.panel.PanelViewModel
import app.events2.NoOpEvent
import app.quaravo.listeners.ScoreDisplayViewModel
import app.section.start.SectionStartViewModel
import app.section.TimerFinished
import app.sheetcontent.WalletSheetContent
import app.sheets.LaunchStarted
import app.sheets.ReactionHandler
import app.sheets.ReactionViewModel
import app.sheets.SheetHostViewModel
import app.sheets.SheetType
import app.startup.AppInitializer
import app.ui.components.UiUtils
import app.connect.flow.UserDetailsViewModel
import com.valviren.features.dashboard.components.usefullegacy.lineplot.LinePlotView
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import com.valviren.features.languagetest.microphonedisabledcanceltestdialog.MicrophoneDisabledCancelTestDialogFragment
import com.valviren.features.languagetest.outofappcanceltestdialog.OutOfAppCancelTestDialogFragment
import com.valviren.features.languagetest.outofappwarningdialog.OutOfAppWarningDialogFragment
import com.valviren.features.languagetest.screensharingcanceltestdialog.ScreenSharingCancelTestDialogFragment
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import com.valviren.features.sytarel.dialog.IHaveAProblemDialog
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Bound member reference; kind selects which member of the bound receiver is invoked.
class ReferenceInvoker(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(): Any =
    when (kind) {
      0 -> {
        NavigationHelper.navController(receiver as IHaveAProblemDialog).navigateUp()
        Unit
      }
      1 -> {
        val viewModel = receiver as PanelViewModel
        // Flips the expanded flag first, so the check below sees the new value. The expand event
        // is tracked only on the first expansion, because expandTracked is set here and never
        // reset.
        viewModel.state.update { it.copy(isExpanded = !it.isExpanded) }
        if (viewModel.state.value.isExpanded && !viewModel.expandTracked) {
          viewModel.expandTracked = true
          viewModel.tracker.track(AnalyticsEvent.PANEL_EXPANDED, null)
        }
        Unit
      }
      2 -> {
        val viewModel = receiver as UserDetailsViewModel
        // Launches without waiting. The refresh runs on the default dispatcher inside the view
        // model's scope, so it stops when that scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.refreshState() }
        Unit
      }
      3 -> { (receiver as ValsaVelFormFragment).onCloseRequested() }
      4 -> {
        val viewModel = receiver as DeleteAccountViewModel
        viewModel.viewModelScope.launch { viewModel.loadEmail() }
        Unit
      }
      5 -> { (receiver as LeaveAssessmentConfirmationDialogFragment).dismiss() }
      6 -> {
        val dialog = receiver as LeaveAssessmentConfirmationDialogFragment
        // Maps the stored ordinal back to a reason. first throws NoSuchElementException if no
        // reason has that ordinal.
        val reason = CancellationReason.values().first { it.ordinal == dialog.args.reasonOrdinal }
        // Terminates the test before leaving the assessment flow. Kinds 7, 9, 10 and 12 repeat
        // this same pair with a fixed reason each.
        dialog.belvaZaViewModel.terminateTest(reason)
        dialog.assessmentNavigator.exitAssessment(UiUtils.navigationHost(dialog))
        Unit
      }
      7 -> {
        val dialog = receiver as MicrophoneDisabledCancelTestDialogFragment
        dialog.belvaZaViewModel.terminateTest(CancellationReason.TEST_CANCELED_DISABLED_MICROPHONE)
        dialog.assessmentNavigator.exitAssessment(UiUtils.navigationHost(dialog))
        Unit
      }
      8 -> {
        val item = receiver as GetCertificateItemViewModelImpl
        // Turns the certificate into a redirect and hands it to the item's own callback.
        val redirect = mapCertificateRedirect(item.certificate)
        item.onRedirect.invoke(redirect)
        Unit
      }
      9 -> {
        val dialog = receiver as OutOfAppCancelTestDialogFragment
        dialog.belvaZaViewModel.terminateTest(CancellationReason.TEST_CANCELLED_TIME_OUT_OF_APP)
        dialog.assessmentNavigator.exitAssessment(UiUtils.navigationHost(dialog))
        Unit
      }
      10 -> {
        val dialog = receiver as OutOfAppWarningDialogFragment
        dialog.belvaZaViewModel.terminateTest(CancellationReason.USER_ABANDONED_TIME_OUT_OF_APP_PENALTY)
        dialog.assessmentNavigator.exitAssessment(UiUtils.navigationHost(dialog))
        Unit
      }
      11 -> {
        // Uses GlobalScope, so initialization runs on the default dispatcher apart from any
        // receiver and is not cancelled with a screen.
        GlobalScope.launch(Dispatchers.Default) { AppInitializer.initialize() }
        Unit
      }
      12 -> {
        val dialog = receiver as ScreenSharingCancelTestDialogFragment
        dialog.belvaZaViewModel.terminateTest(CancellationReason.TEST_CANCELLED_SHARED_SCREEN)
        dialog.assessmentNavigator.exitAssessment(UiUtils.navigationHost(dialog))
        Unit
      }
      13 -> {
        (receiver as HeaderIconItem).onClick.invoke(NoOpEvent)
        Unit
      }
      14 -> {
        val viewModel = receiver as SectionStartViewModel
        // Cancels the timer and removes its saved value, so no stored timer value remains. It then
        // signals TimerFinished through timerEvents, wrapped by EventUtils.
        viewModel.timer.cancel()
        viewModel.savedState.remove("KEY_TIMER_CURRENT_VALUE")
        viewModel.timerEvents.value = EventUtils.wrap(TimerFinished)
        Unit
      }
      15 -> { (receiver as ActionCallback).invoke() }
      16 -> { (receiver as CardAction).execute() }
      17 -> { (receiver as ComposeViewAdapter).requestLayout() }
      18 -> {
        val viewModel = receiver as ScoreDisplayViewModel
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.collectScores() }
        Unit
      }
      // Returns whatever closeSheet returns. Kind 20 does the same on a ReactionHandler.
      19 -> { (receiver as SheetHostViewModel).closeSheet() }
      20 -> { (receiver as ReactionHandler).closeSheet() }
      21 -> {
        val handler = receiver as ReactionHandler
        // Hides the current sheet before showing WalletSheetContent as SheetType.SheetTopWallet.
        handler.isSheetVisible.value = false
        handler.showSheet(WalletSheetContent, SheetType.SheetTopWallet)
        Unit
      }
      22 -> {
        val viewModel = receiver as ReactionViewModel
        val request = viewModel.launchRequest.value
        // Does nothing when no launch request is pending. If the launcher is null, the launch is
        // skipped, but the event is still tracked and LaunchStarted is still emitted.
        if (request != null) {
          val launcherHelper = viewModel.launcherHelper
          val input = LaunchInput(request)
          launcherHelper.launcher?.launch(input, null)
          launcherHelper.analyticsLogger.tracker.track(AnalyticsEvent.LAUNCHER_OPENED, null)
          viewModel.events.tryEmit(LaunchStarted)
        }
        Unit
      }
      23 -> {
        val viewModel = receiver as CertificateTabAdapter
        viewModel.viewModelScope.launch { viewModel.loadCertificates() }
        Unit
      }
      // Kinds 24 and 25 perform the same back press.
      24 -> { (receiver as OnBackPressedDispatcher).onBackPressed() }
      25 -> { (receiver as OnBackPressedDispatcher).onBackPressed() }
      // Kinds 26 to 28 and the final branch return measurements of the plot view instead of Unit.
      // The padding values are boxed as Integer.
      26 -> { LinePlotView.plotAreaHeight(receiver as LinePlotView) }
      27 -> { LinePlotView.plotAreaWidth(receiver as LinePlotView) }
      28 -> { Integer.valueOf((receiver as LinePlotView).getPaddingLeft()) }
      else -> { Integer.valueOf((receiver as LinePlotView).getPaddingBottom()) }
    }
}
