/*
 * Re-exports the view ids of the shared image-and-buttons layouts as public static ints, so
 * bindings read them from one class; each field equals its R.id value.
 */
package app.country;

import com.valviren.R;

/**
 * The view ids that the shared image-and-buttons bindings look up.
 */
public final class ImageButtonIds {
    public static final int image_two_button_container = R.id.image_two_button_container;
    public static final int iv_curled_certificate = R.id.iv_curled_certificate;
    public static final int tv_unlock_header = R.id.tv_unlock_header;
    public static final int score_display_guide_start = R.id.score_display_guide_start;
    public static final int score_display_guide_end = R.id.score_display_guide_end;
    public static final int view_bottom_layout_bg = R.id.view_bottom_layout_bg;

    /**
     * Private, so the class only holds constants.
     */
    private ImageButtonIds() {
    }
}
