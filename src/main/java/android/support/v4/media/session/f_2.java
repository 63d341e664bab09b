package android.support.v4.media.session;

import android.widget.TextView;

/**
 * The app's shared binding helpers.
 */
public final class f_2 {
    private f_2() {
    }

    /** Shows the string resource in the text view; 0 keeps the text set before. */
    public static void t(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        }
    }
}
