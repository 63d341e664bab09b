/*
 * Observes AllReportsFragment's LiveData, with type choosing the role. Type 0 treats values as
 * DashboardState and turns each state into a ViewFlipper page, handing Content's sittings to the
 * adapter. Any other type unwraps an EventWrapper into a DashboardEvent and acts on it: it opens
 * help, support or an external link, asks for logout confirmation, navigates to a report, the
 * account screen or the current destination, or shows a logout error. Many event kinds are
 * deliberately ignored. Any value outside the listed cases throws NoWhenBranchMatchedException, so
 * each new state or event type needs its own branch.
 */
package dashboard

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.events2.HelpAction
import app.events2.AccountAction
import app.events2.ChipState
import app.events2.ButtonState
import app.events2.DisplayCertificateErrorEvent
import app.events2.DisplayCertificateGenerationFlowEvent
import app.events2.DisplayCertificatePresentationEvent
import app.events2.DisplayCertificatePurchaseFlowEvent
import app.events2.DisplayCertificateVerifyEvent
import app.events2.DisplayNotCertifiableSittingDialogEvent
import app.events2.EmptyEvent
import app.events2.LogoutAction
import app.events2.LogoutErrorEvent
import app.events2.NoOpEvent
import app.events2.OpenPrivacyPolicyEvent
import app.events2.OpenSupportEvent
import app.events2.OpenTestGuideEvent
import app.events2.OpenTestRulesEvent
import app.events2.RefreshEvent
import app.events2.ShareScoreEvent
import app.events2.SheetState
import app.events2.ShowTestEvent
import app.events2.SilentEvent
import app.events2.SpokenDisabledEvent
import app.events2.StartLeadDetailsEvent
import app.events2.StartLeadFormsEvent
import app.events2.StartReportDetailEvent
import app.events2.StartTestEvent
import app.events2.StartUrlIntentEvent
import app.events2.ResumeTestEvent
import app.events2.WaitingForMarkingEvent
import app.events2.WritingDisabledEvent
import app.events2.ViewIds
import app.events2.DashboardStrings
import app.events2.DashboardEvent
import app.dashboard.CardItem
import parcel.EventWrapper
import links.ExternalLinkOpener
import m.d0.a_2
import app.activity.openSupportPage
import app.activity.showLogOutConfirmationDialog
import app.ui.components.getNavigationContainer
import com.valviren.features.dashboard.allreports.AllReportsFragment

class AllReportsObserver(val fragment: AllReportsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // Flipper pages are fixed by position: 0 empty, 1 loading, 2 content and 3 error,
                // so the child order in the layout must match these numbers.
                when (val newState = t as DashboardState) {
                    is EmptyState -> fragment.binding.flipper.displayedChild = 0
                    is LoadingState -> fragment.binding.flipper.displayedChild = 1
                    is Content -> {
                        fragment.binding.flipper.displayedChild = 2
                        // The sittings are cast unchecked to List<CardItem>; mapSittings builds
                        // this list with an account menu item followed by one item per sitting.
                        fragment.adapterLazy.value.submitList(newState.sittings as List<CardItem>)
                    }
                    is ErrorState -> fragment.binding.flipper.displayedChild = 3
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // getContentIfNotHandled may give null, which is handled as doing nothing.
                when (val event = (t as EventWrapper<*>).getContentIfNotHandled() as DashboardEvent?) {
                    null -> Unit
                    is HelpAction -> a_2.h0(fragment.requireActivity())
                    is OpenSupportEvent -> fragment.requireActivity().openSupportPage()
                    is OpenPrivacyPolicyEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.privacy_policy_link))
                    }
                    is OpenTestGuideEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_guide_link))
                    }
                    is OpenTestRulesEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_rules_link))
                    }
                    is LogoutAction -> fragment.requireActivity().showLogOutConfirmationDialog(AllReportsInvoker(fragment, 3))
                    is RefreshEvent -> {
                        val navigator = fragment.dependencyLazy.value
                        val navController = fragment.getNavigationContainer()
                        // Requires a current back stack entry before navigating
                        fragment.getNavigationContainer().currentBackStackEntry!!
                        navigator.navigateToCurrentDestination(navController)
                    }
                    is LogoutErrorEvent -> {
                        // Shows logout_error through a_2.u with the fragment.
                        a_2.u(fragment, DashboardStrings.logout_error)
                    }

                    is StartReportDetailEvent -> {
                        // The sitting id travels under the key "sittingId", so the report details
                        // destination must read that exact key.
                        fragment.getNavigationContainer().navigate(ViewIds.action_host_to_reportDetails,
                            bundleOf("sittingId" to event.sittingId), null, null)
                    }

                    is AccountAction -> {
                        val navController = fragment.getNavigationContainer()
                        // The destination id is read and discarded, but the non-null assertion
                        // still throws when the back stack has no current entry.
                        fragment.getNavigationContainer().currentBackStackEntry!!.destination.id
                        fragment.dependencyLazy.value.navigateToAccount(navController)
                    }
                    // The events from here to the else branch are received and deliberately
                    // ignored.
                    EmptyEvent -> Unit
                    is DisplayCertificateErrorEvent -> Unit
                    is DisplayCertificateGenerationFlowEvent -> Unit
                    is DisplayCertificatePresentationEvent -> Unit
                    is DisplayCertificatePurchaseFlowEvent -> Unit
                    is DisplayCertificateVerifyEvent -> Unit
                    is ChipState -> Unit
                    is ButtonState -> Unit
                    is DisplayNotCertifiableSittingDialogEvent -> Unit
                    is SheetState -> Unit
                    // Branches without "is" compare against single object instances, while "is"
                    // branches match any instance of a class.
                    SilentEvent -> Unit
                    SpokenDisabledEvent -> Unit
                    WaitingForMarkingEvent -> Unit
                    WritingDisabledEvent -> Unit
                    NoOpEvent -> Unit
                    is ShareScoreEvent -> Unit
                    is StartLeadDetailsEvent -> Unit
                    is StartLeadFormsEvent -> Unit
                    StartTestEvent -> Unit
                    ShowTestEvent -> Unit
                    is StartUrlIntentEvent -> Unit
                    ResumeTestEvent -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
