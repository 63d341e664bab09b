/*
 * A single shared score card whose getType always returns the UNCERTIFIED_SCORE_CARD card type.
 */
package app.ui.scorecard;

import app.dashboard.CardType;

public final class UncertifiedScoreCard implements ScoreCard {
    public static final UncertifiedScoreCard INSTANCE = new UncertifiedScoreCard();

    public static final CardType TYPE = CardType.UNCERTIFIED_SCORE_CARD;

    @Override
    public final CardType getType() {
        return TYPE;
    }
}
