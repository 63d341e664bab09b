package app.events2;

import com.valviren.R;

/**
 * The drawables that the score cards show.
 */
public final class DrawableIds {
    public static final int ic_shield_score_card_teal = R.drawable.ic_shield_score_card_teal;

    private DrawableIds() {
    }
}
