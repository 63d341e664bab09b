/*
 * Copies string resource ids from the app's R class so that bound screens can name them through
 * one holder. Each field holds the same int as the R.string entry it mirrors, grouped roughly by
 * screen.
 */
package app.bindingkeys;

import com.valviren.R;

/**
 * The string resources that the bound screens read by name.
 */
public final class StringResources {
    /**
     * The connect info message's title, body and button text.
     */
    public static final int connect_info_body = R.string.connect_info_body;
    public static final int connect_info_title = R.string.connect_info_title;
    public static final int connect_info_btn = R.string.connect_info_btn;
    /**
     * Error dialogs for a blocked country, a required app update and a failed initialisation. The
     * blocked-country case lists only its image description and two buttons here.
     */
    public static final int blocked_country_image_description = R.string.blocked_country_image_description;
    public static final int error_app_update_required_title = R.string.error_app_update_required_title;
    public static final int error_app_update_required_body = R.string.error_app_update_required_body;
    public static final int error_app_update_required_btn_text = R.string.error_app_update_required_btn_text;
    public static final int error_blocked_country_btn_close_app = R.string.error_blocked_country_btn_close_app;
    public static final int error_blocked_country_btn_learn_more = R.string.error_blocked_country_btn_learn_more;
    public static final int error_init_error_title = R.string.error_init_error_title;
    public static final int error_init_error_body = R.string.error_init_error_body;
    public static final int error_init_error_btn_text = R.string.error_init_error_btn_text;
    /**
     * The high-risk language warning has a title, a body, an image description and two buttons,
     * one to continue and one to view the terms.
     */
    public static final int high_risk_language_warning_title = R.string.high_risk_language_warning_title;
    public static final int high_risk_language_warning_body = R.string.high_risk_language_warning_body;
    public static final int high_risk_language_warning_btn_continue = R.string.high_risk_language_warning_btn_continue;
    public static final int high_risk_language_warning_btn_view_terms = R.string.high_risk_language_warning_btn_view_terms;
    public static final int high_risk_language_warning_image_description = R.string.high_risk_language_warning_image_description;
    public static final int terms_and_conditions_link = R.string.terms_and_conditions_link;
    /**
     * Onboarding captions numbered 1 to 4; only step 3 has a subtitle here.
     */
    public static final int onboarding_anim_1_title = R.string.onboarding_anim_1_title;
    public static final int onboarding_anim_2_title = R.string.onboarding_anim_2_title;
    public static final int onboarding_anim_3_title = R.string.onboarding_anim_3_title;
    public static final int onboarding_anim_3_subtitle = R.string.onboarding_anim_3_subtitle;
    public static final int onboarding_anim_4_title = R.string.onboarding_anim_4_title;

    /**
     * Java allows fields after the constructor. Each field only copies an R value, so their
     * textual initialisation order has no effect.
     */
    private StringResources() {
    }
    /**
     * Hints and invalid-input prompts for the email and password fields, plus the forgot-password
     * invalid-email error.
     */
    public static final int that_does_not_look_right = R.string.that_does_not_look_right;
    public static final int enter_email_hint = R.string.enter_email_hint;
    public static final int password_invalid_prompt = R.string.password_invalid_prompt;
    public static final int enter_password_hint = R.string.enter_password_hint;
    public static final int forgot_pass_error_invalid_email = R.string.forgot_pass_error_invalid_email;
    /**
     * The sign-up terms text, its exact terms and privacy-policy phrases, and an over-16 line.
     */
    public static final int auth_t_and_c = R.string.auth_t_and_c;
    public static final int auth_t_and_c_terms_and_cond_exact = R.string.auth_t_and_c_terms_and_cond_exact;
    public static final int auth_t_and_c_privacy_policy_exact = R.string.auth_t_and_c_privacy_policy_exact;
    public static final int auth_t_and_c_over_16 = R.string.auth_t_and_c_over_16;
    public static final int privacy_policy_link = R.string.privacy_policy_link;
    public static final int auth_btn_continue_google = R.string.auth_btn_continue_google;
    public static final int auth_btn_continue_facebook = R.string.auth_btn_continue_facebook;
    public static final int auth_btn_continue_microsoft = R.string.auth_btn_continue_microsoft;
    /**
     * The email-already-in-use dialog's title, body and button, followed by the forgot-password
     * no-account error.
     */
    public static final int error_email_already_in_use_title = R.string.error_email_already_in_use_title;
    public static final int error_email_already_in_use_body = R.string.error_email_already_in_use_body;
    public static final int error_email_already_in_use_btn = R.string.error_email_already_in_use_btn;
    public static final int forgot_pass_error_no_account_for_email_found = R.string.forgot_pass_error_no_account_for_email_found;
}
