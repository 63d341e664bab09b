package features;

import com.valviren.R;

/**
 * The dashboard's dimensions, as its score card names them.
 */
public final class DimenIds {
    public static final int card_corner_radius = R.dimen.card_corner_radius;
    public static final int dashboard_vertical_space = R.dimen.dashboard_vertical_space;

    private DimenIds() {
    }
}
