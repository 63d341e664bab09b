package app.dashboard.home

import app.events2.DashboardEvent
import app.livedata.publish

/**
 * Publishes a card's event to the home's observers: the body of the merged `DispatchAdapter`'s
 * case 0 and `CurrencyPickerParent`'s kinds 26 to 28, which call it.
 */
class DashboardEventPublisher(private val viewModel: DashboardViewModel) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        viewModel.navigationEvent.publish(event as DashboardEvent)
    }
}
