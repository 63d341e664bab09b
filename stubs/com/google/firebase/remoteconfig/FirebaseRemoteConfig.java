// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves: it keeps the settings set on it, and fetches the project's config
// values from the app's server replacement (stubs/server, POST remoteconfig/fetch at the API URL
// setting, as ServerConfigProvider reads it), as the real one fetches them from the Remote Config
// backend. A fetch within the minimum fetch interval of the last successful one is answered from that
// fetch; a key without a fetched value reads as a static (empty) value (the app sets no defaults).
package com.google.firebase.remoteconfig;

import app.config.ServerConfigProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the config's values (or takes the last fetch's within the interval) and activates them: true if they changed. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            Map<String, String> values = fetch();
            synchronized (this) {
                if (values.equals(active)) return false;
                active = values;
                return true;
            }
        });
    }

    private Map<String, String> fetch() throws FirebaseRemoteConfigClientException {
        synchronized (this) {
            if (fetched != null
                    && System.currentTimeMillis() - fetchedAtMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                return fetched;
            }
        }
        String apiUrl = System.getProperty(ServerConfigProvider.API_URL_PROPERTY, ServerConfigProvider.DEFAULT_API_URL);
        JSONObject response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + "remoteconfig/fetch").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new FirebaseRemoteConfigClientException("Fetch failed: " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                response = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | org.json.JSONException e) {
            throw new FirebaseRemoteConfigClientException("The client had an error while calling the backend! " + e.getMessage());
        }
        Map<String, String> values = new HashMap<>();
        JSONObject entries = response.optJSONObject("entries");
        if (entries != null) {
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.optString(key));
            }
        }
        synchronized (this) {
            fetched = values;
            fetchedAtMillis = System.currentTimeMillis();
        }
        return values;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) return new Value(active.get(key), VALUE_SOURCE_REMOTE);
        return new Value("", VALUE_SOURCE_STATIC);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            // Remote Config's boolean pattern: 1, true, t, yes, y, on are true; 0, false, f, no, n, off, "" false.
            String lower = value.toLowerCase();
            if (lower.matches("^(1|true|t|yes|y|on)$")) return true;
            if (lower.matches("^(0|false|f|no|n|off|)$")) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
