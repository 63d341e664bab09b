/*
 * Names the drawable resource ids used by the score cards inside this package. Each constant holds
 * the same int as its R.drawable field, so DrawableIds.x and R.drawable.x pick the same resource.
 */
package app.events2;

import com.valviren.R;

/**
 * The drawables that the score cards show.
 */
public final class DrawableIds {
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int ic_shield_score_card_teal = R.drawable.ic_shield_score_card_teal;
    public static final int shield_dashboard_blue_with_clock = R.drawable.shield_dashboard_blue_with_clock;
    public static final int ic_shield_dashboard_purple_with_clock = R.drawable.ic_shield_dashboard_purple_with_clock;
    public static final int ic_shield_dashboard_amber_with_clock = R.drawable.ic_shield_dashboard_amber_with_clock;

    /**
     * The private constructor keeps this holder from being created; it is only read through its
     * static fields.
     */
    private DrawableIds() {
    }
    /**
     * These fields come after the constructor but are the same kind of alias as those above it:
     * clock, skill and shield icons, plus a logo placeholder and an offer image placeholder.
     */
    public static final int ic_clock = R.drawable.ic_clock;
    public static final int ic_coreskills_bullseye_dashboard = R.drawable.ic_coreskills_bullseye_dashboard;
    public static final int ic_shield_score_card_bright_purple = R.drawable.ic_shield_score_card_bright_purple;
    public static final int ic_speaking_dashboard_purple = R.drawable.ic_speaking_dashboard_purple;
    public static final int ic_writing_dashboard = R.drawable.ic_writing_dashboard;
    public static final int shield_solo_blue = R.drawable.shield_solo_blue;
    public static final int ic_logo_placeholder = R.drawable.ic_logo_placeholder;
    public static final int offer_image_placeholder = R.drawable.offer_image_placeholder;
}
