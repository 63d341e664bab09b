/*
 * Gathers seven layout resource ids under one holder. Each field carries the same int as the
 * R.layout entry with the same name.
 */
package app.bindingkeys;

import com.valviren.R;

/**
 * The layouts of the sign-in screens that their fragments inflate.
 */
public final class AuthLayoutIds {
    public static final int fragment_splash = R.layout.fragment_splash;
    public static final int fragment_email_sign_in = R.layout.fragment_email_sign_in;
    public static final int fragment_email_sign_up = R.layout.fragment_email_sign_up;
    public static final int fragment_authentication = R.layout.fragment_authentication;
    public static final int view_email_credential_collection = R.layout.view_email_credential_collection;
    public static final int view_auth_text_input = R.layout.view_auth_text_input;
    public static final int view_auth_password_input = R.layout.view_auth_password_input;

    /**
     * The private constructor keeps this a holder of constants that is never instantiated.
     */
    private AuthLayoutIds() {
    }
}
