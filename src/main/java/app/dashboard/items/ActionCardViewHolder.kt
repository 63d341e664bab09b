/*
 * Binds an info card to one of two actions, chosen by the view type the holder was built with.
 * ActionItemFactory builds the shown item, with the card's own callback as its handler.
 */
package app.dashboard.items

import app.cards.CardAction
import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.actions.ActionItemFactory
import app.menu.ResendAction
import app.dashboard.databinding.InfoCardBindingImpl as InfoCardBinding

class ActionCardViewHolder(private val binding: InfoCardBinding, private val viewType: Int) : CardViewHolder(binding.root) {

    override fun bind(item: CardItem) {
        // 0 binds the certificate regeneration card, any other value the resend answers card
        when (viewType) {
            0 -> {
                // The cast throws ClassCastException unless the item is an ActionCallback, so the
                // adapter must pair view type 0 with such items.
                val action = item as ActionCallback
                binding.setImageItem(ActionItemFactory.create(
                    binding.root.context,
                    ResendAction.CERTIFICATE_REGEN,
                    action::onAction
                ))
            }
            else -> {
                // Here every item must be a CardAction, or the cast throws.
                val action = item as CardAction
                binding.setImageItem(ActionItemFactory.create(
                    binding.root.context,
                    ResendAction.RESEND_ANSWERS,
                    action::execute
                ))
            }
        }
    }
}
