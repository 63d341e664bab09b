package app.bindingkeys;

import com.valviren.R;

/**
 * The drawables that the sign-in dialogs show.
 */
public final class DrawableResources {
    public static final int ic_icon_alert_100 = R.drawable.ic_icon_alert_100;

    private DrawableResources() {
    }
}
