/*
 * Republishes sixteen view ids from the app's R class as constants of the same names. Each value
 * is the R id itself, so a lookup by either name finds the same view.
 */
package app.account.delete;

import com.valviren.R;

/**
 * The account screens' view ids that their bindings find by id.
 */
public final class ViewIds {
    public static final int tv_delete_account_success_body = R.id.tv_delete_account_success_body;
    public static final int guideline_top = R.id.guideline_top;
    public static final int tv_account_view_header = R.id.tv_account_view_header;
    public static final int flipper = R.id.flipper;
    /**
     * The loading state's container and its progress bar.
     */
    public static final int container_loading_state = R.id.container_loading_state;
    public static final int progress_bar = R.id.progress_bar;
    /**
     * The top card's ids: its container, inner container, title, separator and problem text.
     */
    public static final int cv_account_top_container = R.id.cv_account_top_container;
    public static final int cv_account_view_subcontainer = R.id.cv_account_view_subcontainer;
    public static final int tv_account_view_title = R.id.tv_account_view_title;
    public static final int view_account_view_separator = R.id.view_account_view_separator;
    public static final int tv_account_view_problem = R.id.tv_account_view_problem;
    /**
     * The delete card's ids: its container, inner container, title and body.
     */
    public static final int cv_account_delete_container = R.id.cv_account_delete_container;
    public static final int cv_account_delete_subcontainer = R.id.cv_account_delete_subcontainer;
    public static final int tv_account_delete_title = R.id.tv_account_delete_title;
    public static final int tv_account_delete_body = R.id.tv_account_delete_body;
    public static final int image_two_button_container = R.id.image_two_button_container;

    /**
     * The private constructor means no other class can create an instance; callers read the static
     * fields.
     */
    private ViewIds() {
    }
}
