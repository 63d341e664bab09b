package app.assessment;

import com.valviren.R;

/**
 * The language test's layouts that its bindings include.
 */
public final class LayoutIds {
    public static final int layout_section_start_details = R.layout.layout_section_start_details;

    private LayoutIds() {
    }
}
