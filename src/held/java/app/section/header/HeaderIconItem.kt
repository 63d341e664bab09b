package app.section.header

import app.coroutines2.Instant2
import app.dashboard.CardItem
import app.dashboard.CardType
import app.dashboard.home.DispatchAdapter
import app.languagetest.formatDate

internal class HeaderIconItem(
  val parentRepository: DispatchAdapter?,
  date: Instant2
) : CardItem {

  /**
   * The date is formatted once at construction, so later reads reuse the same string.
   */
  val formattedDate = date.formatDate()

  override val type: CardType = CardType.HEADER_ICON
}
