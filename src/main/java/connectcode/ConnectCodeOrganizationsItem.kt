package connectcode

import app.dashboard.CardItem
import app.dashboard.CardType
import app.flow.sittings.ExamResultMarker

/**
 * The report detail's card of the organisations a sitting's connect codes shared it with (`component_connect_card_data`).
 * Written from its callers: the report detail's mapping makes it from the sitting's connect codes, and the card's
 * binding reads a `ConnectCardState`.
 */
class ConnectCodeOrganizationsItem(val connectCodesWrapper: List<ExamResultMarker>) : CardItem {
    override val type: CardType = CardType.CONNECT_CODE_ORGANIZATION_DATA
}
