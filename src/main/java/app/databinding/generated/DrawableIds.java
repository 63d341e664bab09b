package app.databinding.generated;

import com.valviren.R;

/**
 * The lead form's result images: the completed form's and the failed request's.
 */
public final class DrawableIds {
    public static final int ic_success = R.drawable.ic_success;
    public static final int ic_icon_wifi_red_circle = R.drawable.ic_icon_wifi_red_circle;

    private DrawableIds() {
    }
}
