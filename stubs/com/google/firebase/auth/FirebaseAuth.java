package com.google.firebase.auth;

import app.config.ServerConfigProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseTooManyRequestsException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Authentication (not on Maven Central): the sign-up, sign-in and password
 * reset calls go to the account service of the app's server replacement (stubs/server), at the API
 * URL setting (the system property englishscore.api.url, as ServerConfigProvider reads it), and
 * its refusals come back as Firebase Auth's exceptions (a call unanswered for 10 s as its network
 * error). The signed-in user is kept in memory.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private volatile FirebaseUser currentUser;

    /**
     * Calls here work without any FirebaseApp set up, whereas the real getInstance() throws
     * IllegalStateException when the default FirebaseApp has not been initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn("signUp", credentials(email, password));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn("signIn", credentials(email, password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return signIn("signInWithIdp", new JSONObject().put("provider", credential.provider).put("token", credential.token));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.call(EXECUTOR, () -> {
            post("sendPasswordReset", new JSONObject().put("email", email));
            return null;
        });
    }

    private static JSONObject credentials(String email, String password) {
        try {
            return new JSONObject().put("email", email).put("password", password);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Task<AuthResult> signIn(String action, JSONObject body) {
        return Tasks.call(EXECUTOR, () -> {
            JSONObject reply = post(action, body);
            FirebaseUser user = new FirebaseUser(reply.getString("email"),
                    reply.optString("displayName", null), reply.getString("idToken"));
            boolean isNewUser = reply.optBoolean("isNewUser");
            currentUser = user;
            return new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }

                @Override
                public AdditionalUserInfo getAdditionalUserInfo() {
                    return () -> isNewUser;
                }
            };
        });
    }

    private static JSONObject post(String action, JSONObject body) throws Exception {
        String apiUrl = System.getProperty(ServerConfigProvider.API_URL_PROPERTY, ServerConfigProvider.DEFAULT_API_URL);
        HttpURLConnection connection;
        int code;
        String text;
        try {
            connection = (HttpURLConnection) new URL(apiUrl + "auth/" + action).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new FirebaseNetworkException("A network error has occurred: " + e.getMessage());
        }
        if (code == 200) {
            return new JSONObject(text);
        }
        String message = text.isEmpty() ? "" : new JSONObject(text).optString("message");
        // Only these five service messages get their own exception; the real SDK also throws, for
        // example, FirebaseAuthWeakPasswordException for a weak password, which here comes back as
        // the generic ERROR_INTERNAL_ERROR.
        switch (message) {
            case "EMAIL_EXISTS":
                throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account.", body.optString("email"));
            case "EMAIL_NOT_FOUND":
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier.");
            case "INVALID_PASSWORD":
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password.");
            case "INVALID_EMAIL":
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            case "TOO_MANY_ATTEMPTS_TRY_LATER":
                throw new FirebaseTooManyRequestsException("We have blocked all requests from this device due to unusual activity.");
            default:
                throw new FirebaseAuthException("ERROR_INTERNAL_ERROR", "An internal error has occurred. [ " + code + " " + message + " ]");
        }
    }
}
