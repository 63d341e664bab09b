/*
 * Collects the lead form's result text resource ids as constants, so that form code can refer to
 * them from one class.
 */
package app.databinding.generated;

import com.valviren.R;

/**
 * The lead form's result texts: the completed form's and the failed request's.
 */
public final class StringIds {
    /**
     * The first three entries belong to the success result; the entries from
     * forms_error_logo_content_description onward belong to the failed request, including its
     * retry button label.
     */
    public static final int forms_success_logo_content_description = R.string.forms_success_logo_content_description;
    public static final int forms_success_title = R.string.forms_success_title;
    public static final int forms_success_message = R.string.forms_success_message;
    public static final int forms_error_logo_content_description = R.string.forms_error_logo_content_description;
    public static final int forms_error_title = R.string.forms_error_title;
    public static final int forms_error_message = R.string.forms_error_message;
    public static final int forms_error_retry_button = R.string.forms_error_retry_button;

    private StringIds() {
    }
}
