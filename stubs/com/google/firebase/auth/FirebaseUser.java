package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.List;

/** Stand-in for the signed-in user: the account service's email, name and ID token. */
public class FirebaseUser implements UserInfo {
    private final String email;
    private final String displayName;
    private final String idToken;

    FirebaseUser(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }

    /** The token from the sign-in; the account service keeps it valid until the account goes. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
