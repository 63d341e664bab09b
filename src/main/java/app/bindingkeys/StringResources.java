package app.bindingkeys;

import com.valviren.R;

/**
 * The string resources that the bound screens read by name.
 */
public final class StringResources {
    public static final int connect_info_body = R.string.connect_info_body;
    public static final int connect_info_title = R.string.connect_info_title;
    public static final int connect_info_btn = R.string.connect_info_btn;

    private StringResources() {
    }
}
