package app.bindingkeys;

import com.valviren.R;

/**
 * The colour resources that the screens read by name.
 */
public final class ColorResources {
    public static final int auth_t_and_c_outline_color = R.color.auth_t_and_c_outline_color;

    private ColorResources() {
    }
}
