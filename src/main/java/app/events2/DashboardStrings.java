package app.events2;

import com.valviren.R;

/**
 * The strings that the dashboard's dialogs and cards show.
 */
public final class DashboardStrings {
    public static final int dialog_writing_disable_image_content_description = R.string.dialog_writing_disable_image_content_description;
    public static final int dialog_writing_disable_title = R.string.dialog_writing_disable_title;
    public static final int dialog_writing_disable_subtitle = R.string.dialog_writing_disable_subtitle;
    public static final int dialog_writing_disable_button = R.string.dialog_writing_disable_button;

    private DashboardStrings() {
    }
}
