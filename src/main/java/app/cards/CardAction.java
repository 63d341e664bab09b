package app.cards;

import app.dashboard.CardItem;

/**
 * Base interface for CardAction.
 * Each CardAction has an [.execute] method that will be called by whatever needs to trigger it
 */
public interface CardAction extends CardItem {
    /**
     * Called by whatever triggers this card.
     */
    void execute();

}
