/*
 * Builds the static API descriptor named Auth.GOOGLE_SIGN_IN_API once, during class
 * initialization, from a new h_2 and an AuthClientBuilder constructed with 2.
 */
package app.auth;

import app.authclient.AuthClientBuilder;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

public abstract class GoogleSignInHolder {

    public static final i_2 API;

    static {
        h_2 options = new h_2();
        AuthClientBuilder factory = new AuthClientBuilder(2);
        // Reading the proxy API makes sure ProxyHolder is initialized first.
        i_2 proxyApi = ProxyHolder.API;
        i_2 api = new i_2(
                "Auth.GOOGLE_SIGN_IN_API",
                factory,
                options
        );
        API = api;
    }
}
