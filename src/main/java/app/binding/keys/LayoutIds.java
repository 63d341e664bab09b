package app.binding.keys;

import com.valviren.R;

/**
 * The layout that the connect screen inflates (in no file; written from ConnectFragment's call).
 */
public final class LayoutIds {
    public static final int fragment_employer_connect = R.layout.fragment_employer_connect;

    private LayoutIds() {
    }
}
