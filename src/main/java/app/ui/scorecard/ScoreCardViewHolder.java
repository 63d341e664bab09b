/*
 * Dashboard view holder for score cards. bind casts its item to ScoreCard, so passing any other
 * CardItem throws ClassCastException.
 */
package app.ui.scorecard;

import android.view.View;
import app.dashboard.CardItem;
import app.dashboard.CardViewHolder;

public final class ScoreCardViewHolder extends CardViewHolder {
    public ScoreCardViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(CardItem cardItem) {
        ScoreCard scoreCard = (ScoreCard) cardItem;
    }
}
