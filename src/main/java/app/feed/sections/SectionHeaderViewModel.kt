/*
 * Card item for a section header that holds a title resource id and defaults its card type to
 * HEADER.
 */
package app.feed.sections

import app.dashboard.CardItem
import app.dashboard.CardType

data class SectionHeaderItemViewModelImpl(
    val titleRes: Int,
    override val type: CardType = CardType.HEADER
) : CardItem
