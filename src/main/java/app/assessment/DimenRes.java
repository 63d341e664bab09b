package app.assessment;

import com.valviren.R;

/**
 * The language test's dimensions that its templates space their lists with (written from the templates that
 * name them, as LayoutIds names the layouts).
 */
public final class DimenRes {
    public static final int answer_list_vertical_space = R.dimen.answer_list_vertical_space;
    public static final int chat_list_vertical_space = R.dimen.chat_list_vertical_space;

    private DimenRes() {
    }
}
