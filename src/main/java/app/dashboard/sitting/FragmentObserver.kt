package app.dashboard.sitting

import app.dashboard.CardItem

/**
 * A sitting's card on the all-reports list (written from its callers: `SittingItemViewModelImpl` is one, and
 * `SittingCardMapper` makes the card's state from it).
 */
interface FragmentObserver : CardItem
