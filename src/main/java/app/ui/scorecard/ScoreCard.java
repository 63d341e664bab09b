/*
 * Marker type for dashboard score cards; ScoreCardViewHolder casts the card items it binds to this
 * type.
 */
package app.ui.scorecard;

import app.dashboard.CardItem;

public interface ScoreCard extends CardItem {
}
