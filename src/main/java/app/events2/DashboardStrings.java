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

    public static final int dialog_spoken_disable_image_content_description = R.string.dialog_spoken_disable_image_content_description;
    public static final int dialog_spoken_disable_title = R.string.dialog_spoken_disable_title;
    public static final int dialog_spoken_disable_subtitle = R.string.dialog_spoken_disable_subtitle;
    public static final int dialog_spoken_disable_button = R.string.dialog_spoken_disable_button;
    public static final int dialog_waiting_for_marking_image_content_description = R.string.dialog_waiting_for_marking_image_content_description;
    public static final int dialog_waiting_for_marking_title = R.string.dialog_waiting_for_marking_title;
    public static final int dialog_waiting_for_marking_subtitle = R.string.dialog_waiting_for_marking_subtitle;
    public static final int dialog_waiting_for_marking_button = R.string.dialog_waiting_for_marking_button;

    private DashboardStrings() {
    }
}
