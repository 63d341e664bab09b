/*
 * Dashboard card of type BUTTON that holds a resource id and forwards click events to an owner
 * callback.
 */
package app.ui2;

import app.dashboard.CardItem;
import app.dashboard.CardType;
import app.events2.DashboardEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonItem implements CardItem {
    public final Function1<DashboardEvent, Unit> owner;
    public final int resId;
    public final CardType type;

    public ButtonItem(Function1<DashboardEvent, Unit> owner, int resId) {
        this.owner = owner;
        this.resId = resId;
        // The type is fixed at construction, so every instance reports BUTTON regardless of its
        // resource id or owner.
        this.type = CardType.BUTTON;
    }

    /** The button's click (`DispatchingAction` 4 calls it): hands the event to the card's owner. */
    public final void onClick(DashboardEvent event) {
        this.owner.invoke(event);
    }

    @Override
    public final CardType getType() {
        return this.type;
    }
}
