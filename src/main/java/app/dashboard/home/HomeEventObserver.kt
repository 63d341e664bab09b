/*
 * Observes values for HomeFragment in one of two modes chosen by the constructor index. Index 0
 * receives screen states and switches the flipper: EmptyReceiver shows child 0, EmptyCollector
 * shows child 1, and ReadyState submits its list to the adapter and shows child 2. Any other index
 * receives EventWrapper values and routes each returned DashboardEvent to navigation, dialogs,
 * external links or analytics. It uses the fragment's component, nav controller and activity for
 * this routing.
 */
package app.dashboard.home

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.activity.openSupportPage
import app.ui.components.getNavigationContainer
import app.activity.showLogOutConfirmationDialog
import app.dashboard.actions.CharUtils
import app.dashboard.CardItem
import app.events2.AccountAction
import app.events2.BaseItemState
import app.events2.DashboardEvent
import app.events2.DashboardStrings
import app.events2.EmptyEvent
import app.events2.HelpAction
import app.events2.LogoutAction
import app.events2.LogoutErrorEvent
import app.events2.NoOpEvent
import app.events2.OpenPrivacyPolicyEvent
import app.events2.OpenSupportEvent
import app.events2.OpenTestGuideEvent
import app.events2.OpenTestRulesEvent
import app.events2.RefreshEvent
import app.events2.ResumeTestEvent
import app.events2.ShareScoreEvent
import app.events2.ShowTestEvent
import app.events2.SilentEvent
import app.events2.SpokenDisabledEvent
import app.events2.StartLeadDetailsEvent
import app.events2.StartLeadFormsEvent
import app.events2.StartReportDetailEvent
import app.events2.StartTestEvent
import app.events2.StartUrlIntentEvent
import app.events2.ViewIds
import app.events2.WaitingForMarkingEvent
import app.events2.WritingDisabledEvent
import links.ExternalLinkOpener
import app.payment2.AnalyticsLogger
import m.d0.a_2
import com.valviren.features.dashboard.home.HomeFragment
import parcel.EventWrapper

class HomeEventObserver(private val fragment: HomeFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            // In index 0 the value must be a BaseCollector, or the cast throws ClassCastException.
            0 -> {
                // picks the animator child that matches the current state
                when (val state = value as BaseCollector) {
                    is ReadyState -> {
                        // The list is cast unchecked to List<CardItem> and handed to the adapter
                        // before the flip; binding is null-safe, so with no view only the flip is
                        // skipped.
                        fragment.adapter.submitList(state.itemList as List<CardItem>)
                        fragment.binding?.flipper?.displayedChild = 2
                    }

                    is EmptyReceiver -> {
                        // EmptyReceiver comes from emitInitialStateCoroutine when the data flow
                        // starts.
                        fragment.binding?.flipper?.displayedChild = 0
                    }

                    is EmptyCollector -> {
                        // EmptyCollector comes from errorLogCoroutine after the data flow fails.
                        fragment.binding?.flipper?.displayedChild = 1
                    }
                }
            }

            else -> {
                // Any index other than 0 expects an EventWrapper; any other type throws
                // ClassCastException here.
                val eventWrapper = value as EventWrapper<*>
                // This logs the content's class before the handled check, and a null content
                // throws here through the !! operator.
                Log.d("Events checker: ", "DRG: Event: " + eventWrapper.content!!.javaClass)
                // A null result returns early so nothing is dispatched; a non-null value that is
                // not a DashboardEvent throws on the cast.
                val action = eventWrapper.getContentIfNotHandled() as DashboardEvent? ?: return
                Log.i("DEBUGGING", "DRG: Handling Event: " + action.javaClass)
                // Every branch below navigates through the fragment's own nav controller, except
                // StartReportDetailEvent, which uses getNavigationContainer().
                when (action) {
                    is StartLeadFormsEvent -> fragment.component.startValsaVelForm(
                            fragment,
                            action.leadId,
                    )

                    is StartLeadDetailsEvent -> {
                        // The current destination id is passed together with the lead id;
                        // currentDestination!! throws if the controller has no current
                        // destination.
                        fragment.component.navigateToValsaVel(
                                fragment.findNavController(),
                                fragment.findNavController().currentDestination!!.id,
                                action.leadId,
                        )
                    }

                    is StartTestEvent -> {
                        // This uses the same current-destination pattern as the lead details
                        // branch, but without a lead id.
                        fragment.component.navigateToTest(
                                fragment.findNavController(),
                                fragment.findNavController().currentDestination!!.id
                        )
                    }

                    is ResumeTestEvent -> {
                        fragment.component.navigateToResumedTest(
                                fragment.findNavController(),
                                fragment.findNavController().currentDestination!!.id
                        )
                    }

                    is AccountAction -> {
                        val navController = fragment.findNavController()
                        // a current destination is required here
                        fragment.findNavController().currentDestination!!
                        // navigateToAccount receives only the controller, unlike the other
                        // component navigations that also take the destination id.
                        fragment.component.navigateToAccount(navController)
                    }

                    is ShowTestEvent -> {
                        fragment.component.navigateToCoreSkills(
                                fragment.findNavController(),
                                fragment.findNavController().currentDestination!!.id
                        )
                    }

                    is HelpAction -> {
                        a_2.h0(fragment.requireActivity())
                    }

                    is LogoutAction -> {
                        // The confirmation action is HomeFragmentAction with index 1, whose invoke
                        // calls viewModel.loadData() and returns Unit.
                        fragment.requireActivity().showLogOutConfirmationDialog(HomeFragmentAction(fragment, 1))
                    }

                    is ShareScoreEvent -> {
                        // Forwards the fragment with the event's score and assessment UI type to
                        // the analytics logger.
                        AnalyticsLogger.shareScore(
                            fragment,
                            action.score,
                            action.assessmentUIType,
                        )
                    }

                    is LogoutErrorEvent -> {
                        a_2.u(fragment, DashboardStrings.logout_error)
                    }

                    // we ignore these events
                    is SilentEvent,
                    EmptyEvent, NoOpEvent -> Unit

                    is StartUrlIntentEvent -> {
                        // Opens the URL carried by the event, while the three link events below
                        // first resolve their URL from string resources.
                        ExternalLinkOpener.open(fragment.requireActivity(), action.url)
                    }

                    is OpenPrivacyPolicyEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.privacy_policy_link))
                    }

                    is OpenTestGuideEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_guide_link))
                    }

                    is OpenTestRulesEvent -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_rules_link))
                    }

                    is OpenSupportEvent -> {
                        fragment.requireActivity().openSupportPage()
                    }

                    is SpokenDisabledEvent -> {
                        // Navigates to the dialog destination with no arguments, nav options or
                        // navigator extras, and the two branches below do the same.
                        fragment.findNavController().navigate(ViewIds.spokenDisabledDialog, null, null, null)
                    }
                    is WritingDisabledEvent -> {
                        fragment.findNavController().navigate(ViewIds.writingDisabledDialog, null, null, null)
                    }
                    is WaitingForMarkingEvent -> {
                        fragment.findNavController().navigate(ViewIds.waitingForMarkingDialog, null, null, null)
                    }
                    is StartReportDetailEvent -> {
                        val bundle = Bundle()
                        // sittingId is the only argument in the bundle the report details
                        // destination receives.
                        bundle.putString("sittingId", action.sittingId)
                        fragment.getNavigationContainer().navigate(ViewIds.action_host_to_reportDetails, bundle, null, null)
                    }

                    is RefreshEvent -> {
                        // Navigates again to the current destination through the component,
                        // passing only the nav controller.
                        fragment.component.navigateToCurrentDestination(
                                fragment.findNavController()
                        )
                    }

                    is BaseItemState -> {
                        // Item-state events are delegated with the dashboard host fragment id and
                        // the application context rather than the fragment's own context.
                        CharUtils.handleEvent(
                            fragment.component,
                            action,
                            fragment.findNavController(),
                            ViewIds.dashboardHostFragment,
                            fragment.requireContext().applicationContext
                        )
                    }
                }
            }
        }
    }
}
