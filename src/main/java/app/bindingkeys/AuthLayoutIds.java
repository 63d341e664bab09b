package app.bindingkeys;

import com.valviren.R;

/**
 * The layouts of the sign-in screens that their fragments inflate.
 */
public final class AuthLayoutIds {
    public static final int fragment_splash = R.layout.fragment_splash;

    private AuthLayoutIds() {
    }
}
