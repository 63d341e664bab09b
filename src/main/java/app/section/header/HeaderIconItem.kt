/*
 * Header-icon dashboard card that holds an optional event callback and formats the given instant
 * once, at construction.
 */
package app.section.header

import kotlinx.datetime.Instant
import app.dashboard.CardItem
import app.dashboard.CardType
import app.events2.DashboardEvent
import app.formatting.formatDate

internal class HeaderIconItem(
  val parentRepository: ((DashboardEvent) -> Unit)?,
  date: Instant
) : CardItem {

  val formattedDate = date.formatDate()

  override val type: CardType = CardType.HEADER_ICON
}
