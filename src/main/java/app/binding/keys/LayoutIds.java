package app.binding.keys;

import com.valviren.R;

/**
 * The layout that the connect screen inflates (in no file; written from ConnectFragment's call).
 */
public final class LayoutIds {
    public static final int fragment_employer_connect = R.layout.fragment_employer_connect;

    public static final int view_certificate_presentation_header = R.layout.view_certificate_presentation_header;

    private LayoutIds() {
    }
}
