/*
 * Republishes six layout ids from the app's R class as constants named after the layouts, for the
 * language test's bindings to include.
 */
package app.assessment;

import com.valviren.R;

/**
 * The language test's layouts that its bindings include.
 */
public final class LayoutIds {
    public static final int layout_section_start_details = R.layout.layout_section_start_details;
    public static final int item_answer_btn = R.layout.item_answer_btn;
    public static final int view_mcq_answer_list = R.layout.view_mcq_answer_list;
    /**
     * Two chat row layouts, the second being the fillable form.
     */
    public static final int item_chat_right = R.layout.item_chat_right;
    public static final int item_chat_right_fillable = R.layout.item_chat_right_fillable;
    public static final int view_listening_btn = R.layout.view_listening_btn;

    private LayoutIds() {
    }
}
