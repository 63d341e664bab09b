package app.account.menu

import app.dashboard.CardItem
import app.dashboard.CardType
import app.events2.DashboardEvent

/**
 * The all-reports screen's top section: its menu's entries go to [callback].
 */
fun interface AccountMenuListener : CardItem {
    fun callback(event: DashboardEvent)

    override val type: CardType
        get() = CardType.ALL_REPORTS_TOP_SECTION
}
