package app.ui2;

import app.dashboard.CardItem;
import app.dashboard.CardType;
import app.dashboard.home.DispatchAdapter;

/**
 * A dashboard card item that always reports the BUTTON card type; owner and resId are fixed at
 * construction.
 */
public final class ButtonItem implements CardItem {
    public final DispatchAdapter owner;
    public final int resId;
    public final CardType type;

    public ButtonItem(DispatchAdapter owner, int resId) {
        this.owner = owner;
        this.resId = resId;
        this.type = CardType.BUTTON;
    }

    @Override
    public final CardType getType() {
        return this.type;
    }
}
