/*
 * Holds the account menu card: bind keeps the item as the menu listener and gives the binding a
 * mode-1 listener that forwards clicks to clickHandler.
 */
package app.account.menu

import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.databinding.ImageButtonBaseBinding
import popup.FragmentTracker

class AccountMenuViewHolder(val binding: ImageButtonBaseBinding) : CardViewHolder(binding.root) {
    var menuListener: AccountMenuListener? = null

    // Receives the binding's clicks and passes them on to the item dispatch
    val clickHandler = FragmentTracker(AccountMenuClickListener(this, 0), 1)

    override fun bind(item: CardItem) {
        // Throws ClassCastException if the item is not an AccountMenuListener.
        menuListener = item as AccountMenuListener
        val clickListener = AccountMenuClickListener(this, 1)
        binding.setClickListener(clickListener)
    }
}
