package app.events2;

import com.valviren.R;

/**
 * The drawables that the score cards show.
 */
public final class DrawableIds {
    public static final int ic_shield_score_card_teal = R.drawable.ic_shield_score_card_teal;
    public static final int shield_dashboard_blue_with_clock = R.drawable.shield_dashboard_blue_with_clock;
    public static final int ic_shield_dashboard_purple_with_clock = R.drawable.ic_shield_dashboard_purple_with_clock;
    public static final int ic_shield_dashboard_amber_with_clock = R.drawable.ic_shield_dashboard_amber_with_clock;

    private DrawableIds() {
    }
}
