/*
 * Republishes sixteen string resource ids from the app's R class as constants with the same names.
 * They cover the section start countdown, an error icon's description, the leave-test dialog, the
 * banners, the assessment end error, the caught and left notices, and the attempts-left counts.
 */
package app.assessment;

import com.valviren.R;

/**
 * The language test's string resources, under the names that its bindings and screens use.
 */
public final class DradaNexStrings {
    public static final int section_start_countdown_text = R.string.section_start_countdown_text;
    public static final int dialog_error_generic_alert_icon_description = R.string.dialog_error_generic_alert_icon_description;
    /**
     * The leave-test dialog's title, its body and its two buttons.
     */
    public static final int leave_test_dialog_title = R.string.leave_test_dialog_title;
    public static final int leave_test_dialog_body = R.string.leave_test_dialog_body;
    public static final int leave_test_dialog_btn_back = R.string.leave_test_dialog_btn_back;
    public static final int leave_test_dialog_btn_exit = R.string.leave_test_dialog_btn_exit;
    /**
     * Three banner texts, for high noise, talking and a microphone issue.
     */
    public static final int banner_high_noise = R.string.banner_high_noise;
    public static final int banner_no_talking = R.string.banner_no_talking;
    public static final int banner_microphone_issue = R.string.banner_microphone_issue;
    public static final int assessment_end_error_body = R.string.assessment_end_error_body;
    public static final int assessment_end_error_btn_text = R.string.assessment_end_error_btn_text;
    public static final int empty_string = R.string.empty_string;
    public static final int oops_you_left = R.string.oops_you_left;
    public static final int oops_you_have_been_caught = R.string.oops_you_have_been_caught;
    /**
     * Two separate strings rather than one plurals resource, so which one shows is left to the
     * caller.
     */
    public static final int listening_template_attempts_left_plural = R.string.listening_template_attempts_left_plural;
    public static final int listening_template_attempts_left_singular = R.string.listening_template_attempts_left_singular;

    /**
     * The private constructor keeps other classes from creating an instance.
     */
    private DradaNexStrings() {
    }
}
