/*
 * Java constants for the pre-flight checks' layout ids.
 */
package preflightresources;

import com.valviren.R;

/**
 * The layouts that the pre-flight checks' screens inflate.
 */
public final class Layouts {
    /**
     * Each constant equals the R.layout id of the same name, so renaming a layout resource means
     * changing its line here too.
     */
    public static final int fragment_intro = R.layout.fragment_intro;
    public static final int fragment_assessment_start_denied = R.layout.fragment_assessment_start_denied;
    public static final int fragment_talvenex_complete = R.layout.fragment_talvenex_complete;
    public static final int fragment_talvenex_rules = R.layout.fragment_talvenex_rules;
    public static final int fragment_camera_security = R.layout.fragment_camera_security;
    public static final int dialog_connect_code_fragment = R.layout.dialog_connect_code_fragment;
    public static final int dialog_camera_security_permission_required_fragment = R.layout.dialog_camera_security_permission_required_fragment;
}
