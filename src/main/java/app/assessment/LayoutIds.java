package app.assessment;

import com.valviren.R;

/**
 * The language test's layouts that its bindings include.
 */
public final class LayoutIds {
    public static final int layout_section_start_details = R.layout.layout_section_start_details;
    public static final int item_answer_btn = R.layout.item_answer_btn;

    private LayoutIds() {
    }
}
