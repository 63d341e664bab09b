package app.account.menu;

import app.dashboard.CardItem;
import app.dashboard.CardType;
import app.events2.DashboardEvent;

/**
 * The all-reports screen's top section: its menu's entries go to {@link #callback}. A Java interface, so that the
 * all-reports list's lambda (a SAM conversion) keeps the card's type from the default method.
 */
@FunctionalInterface
public interface AccountMenuListener extends CardItem {
    void callback(DashboardEvent event);

    @Override
    default CardType getType() {
        return CardType.ALL_REPORTS_TOP_SECTION;
    }
}
