/*
 * Reacts to LiveData changes for ReportDetailsFragment, with the index choosing between rendering
 * screen state and handling dashboard events. For state, ReadyState submits its items to the
 * fragment's adapter and flips the view to child 2, LoggingCollector flips to child 0 and
 * EmptyCollector to child 1. Events are unwrapped and routed to an external link, upward
 * navigation, CharUtils or share analytics.
 */
package app.flow3

import app.payment2.AnalyticsLogger
import android.util.Log
import androidx.lifecycle.Observer
import app.events2.DashboardEvent
import app.events2.DashboardStrings
import app.events2.ShareScoreEvent
import app.events2.BaseItemState
import app.events2.NavigateBackEvent
import app.events2.OpenCefrDescriptionEvent
import app.events2.ViewIds
import com.valviren.features.dashboard.reportdetail.ReportDetailsFragment
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.CardItem
import links.ExternalLinkOpener
import parcel.EventWrapper
import app.dashboard.actions.CharUtils

// index 0 observes the screen state, any other index the dashboard events
class ReportDetailsObserver(private val fragment: ReportDetailsFragment,
                            private val index: Int) : Observer<Any?>
{
	override fun onChanged(t: Any?)
	{
		when(index)
		{
			0 ->
			{
				// A value that is not a BaseCollector makes this cast throw ClassCastException,
				// and any BaseCollector subtype not listed leaves the view unchanged.
				when(val state = t as BaseCollector)
				{
					is ReadyState ->
					{
						fragment.adapter.value.submitList(state.itemList as List<CardItem>)
						
						fragment.binding.flipper.displayedChild = 2
					}
					is LoggingCollector ->
					{
						fragment.binding.flipper.displayedChild = 0
					}
					is EmptyCollector ->
					{
						fragment.binding.flipper.displayedChild = 1
					}
				}
			}
			else ->
			{
				// Wrappers whose content comes back null are skipped, and event types not matched
				// below are ignored.
				val event = (t as EventWrapper<*>).getContentIfNotHandled() as DashboardEvent?
				if(event != null)
				{
					Log.i("DEBUGGING", "XQZ: Handling Event: " + event.javaClass)
					when(event)
					{
						is OpenCefrDescriptionEvent ->
						{
							val string = fragment.resources.getString(DashboardStrings.link_cefr_description)
							val activity = fragment.requireActivity()
							ExternalLinkOpener.open(activity, string)
						}
						is NavigateBackEvent ->
						{
							NavHostFragment.findNavController(fragment).navigateUp()
						}
						is BaseItemState ->
						{
							CharUtils.handleEvent(fragment.valsaVelNavigator.value,
									event,
									NavHostFragment.findNavController(fragment),
									ViewIds.reportDetailFragment,
									fragment.requireContext().applicationContext)
						}
						is ShareScoreEvent ->
						{
							// Shares the score through the share sheet.
							AnalyticsLogger.shareScore(fragment, event.score, event.assessmentUIType)
						}
						else ->
						{
						}
					}
				}
			}
		}
	}
}
