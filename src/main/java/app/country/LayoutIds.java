package app.country;

import com.valviren.R;

/**
 * The layouts that the shared UI bindings inflate and include.
 */
public final class LayoutIds {
    public static final int view_image_one_button = R.layout.view_image_one_button;
    public static final int dialog_generic_one_button_fragment = R.layout.dialog_generic_one_button_fragment;
    public static final int activity_profiling = R.layout.activity_profiling;

    private LayoutIds() {
    }
}
