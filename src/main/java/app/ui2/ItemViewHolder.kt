package app.ui2

import androidx.databinding.ViewDataBinding
import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.sitting.FragmentObserver
import app.dashboard.sitting.SittingCardMapper
import app.feed.sections.SectionHeaderItemViewModelImpl
import app.flags.TextFlag
import payment.redirect.CertificateRedirectCard
import payment.redirect.toCardState
import versionlabel.VersionLabel

/**
 * A card's holder over its binding: the card goes to the binding's `state` variable (the redirect card as its texts, a
 * sitting as its score card's state),
 * the version label's text to the label's `text`.
 */
class ItemViewHolder(private val binding: ViewDataBinding) : CardViewHolder(binding.root) {
    override fun bind(item: CardItem) {
        when (item) {
            is VersionLabel -> binding.setVariable(TEXT, item.versionText)
            is CertificateRedirectCard -> binding.setVariable(STATE, item.toCardState(binding.root.context))
            // A section's header shows its title (the header's binding takes a shown text)
            is SectionHeaderItemViewModelImpl -> binding.setVariable(STATE, TextFlag(true, binding.root.context.getString(item.titleRes)))
            is FragmentObserver -> binding.setVariable(STATE, SittingCardMapper.toDashboardComponent(binding.root.context, item))
            else -> binding.setVariable(STATE, item)
        }
        binding.executePendingBindings()
    }

    private companion object {
        // The data-binding ids of the cards' `state` and `text` variables.
        const val STATE = 97
        const val TEXT = 98
    }
}
