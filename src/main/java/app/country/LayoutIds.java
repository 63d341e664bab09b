/*
 * Re-exports layout resource ids as public static ints for the shared UI bindings to inflate or
 * include. Each field equals the R.layout value of the same name, and the class has no other state
 * or behaviour.
 */
package app.country;

import com.valviren.R;

/**
 * The layouts that the shared UI bindings inflate and include.
 */
public final class LayoutIds {
    /**
     * Callers name these fields instead of R.layout directly, so renaming a layout means updating
     * both the resource and the matching field here.
     */
    public static final int view_image_one_button = R.layout.view_image_one_button;
    // The exam pre-flight container's bottom sheet, which its binding includes.
    public static final int bottom_sheet_preflight_check_container = R.layout.bottom_sheet_preflight_check_container;
    public static final int dialog_generic_one_button_fragment = R.layout.dialog_generic_one_button_fragment;
    public static final int view_image_two_button = R.layout.view_image_two_button;
    public static final int dialog_generic_two_button_fragment = R.layout.dialog_generic_two_button_fragment;
    public static final int view_image_no_button = R.layout.view_image_no_button;
    public static final int dialog_simple_text_button = R.layout.dialog_simple_text_button;
    public static final int view_boxed_text_input = R.layout.view_boxed_text_input;
    public static final int component_get_certificate = R.layout.component_get_certificate;
    public static final int activity_profiling = R.layout.activity_profiling;
    public static final int fragment_onboarding = R.layout.fragment_onboarding;
    public static final int dialog_forgot_password_confirmation_fragment = R.layout.dialog_forgot_password_confirmation_fragment;
    public static final int dialog_forgot_password_filling_fragment = R.layout.dialog_forgot_password_filling_fragment;
    public static final int dialog_blocked_country_fragment = R.layout.dialog_blocked_country_fragment;
    public static final int dialog_high_risk_language_warning_fragment = R.layout.dialog_high_risk_language_warning_fragment;

    /**
     * A private constructor keeps this a holder of constants with no instances.
     */
    private LayoutIds() {
    }
}
