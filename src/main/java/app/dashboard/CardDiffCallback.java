package app.dashboard;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Items are matched by card type alone, so two cards of one type count as the same item.
 */
public final class CardDiffCallback extends DiffUtil.ItemCallback {
    // Contents are never treated as equal, so matching items are always rebound.
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts only check that both arguments are card items; the result never depends on
        // them.
        CardItem cardItem = (CardItem) oldItem;
        CardItem cardItem2 = (CardItem) newItem;
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        CardItem cardItem = (CardItem) oldItem;
        // Reference comparison suffices because enum constants are singletons.
        return ((CardItem) newItem).getType() == cardItem.getType();
    }
}
