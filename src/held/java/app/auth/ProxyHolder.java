package app.auth;

import app.authclient.AuthClientBuilder;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.auth.zzbt;

/**
 * Static singleton providing access to the Proxy API. Exposes exactly one field.
 */
public abstract class ProxyHolder {

    public static final i_2 API;

    static {
        h_2 options = new h_2();
        AuthClientBuilder factory = new AuthClientBuilder(3);

        i_2 api = new i_2(
                "Auth.PROXY_API",
                factory,
                options
        );
        API = api;

        // Constructing this object runs its class initialization once, after API is assigned.
        zzbt unused = new zzbt();
    }
}
