package app.country;

import com.valviren.R;

/**
 * The colours that the shared UI bindings apply.
 */
public final class ColorIds {
    public static final int white = R.color.white;
    public static final int black = R.color.black;
    public static final int grey_light_grey = R.color.grey_light_grey;

    private ColorIds() {
    }
}
