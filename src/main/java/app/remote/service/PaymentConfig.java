package app.remote.service;

import app.config.ServerConfigProvider;
import app.payment.Marker;
import app.storage4.LocalStorage;
import java.util.ArrayList;
import java.util.List;
import urls.ActiveUrlProvider;
import urls.BackendUrl;

/**
 * The API URL setting (the system property that ServerConfigProvider's current environment reads):
 * developer options read the current URL and the URLs to pick from here, and set a new one. The
 * URL set is kept in the shared code's LocalStorage, as the switch ends the process (ApplyBackendUrlCoroutine).
 */
public final class PaymentConfig implements ActiveUrlProvider, Marker {
    private final LocalStorage storage = new LocalStorage();

    /** Made at the start: a URL set in an earlier process is the setting again. */
    public PaymentConfig() {
        String kept = storage.getString(ServerConfigProvider.API_URL_PROPERTY);
        if (kept != null) {
            System.setProperty(ServerConfigProvider.API_URL_PROPERTY, kept);
        }
    }

    @Override
    public BackendUrl getCurrent() {
        return new BackendUrl(System.getProperty(ServerConfigProvider.API_URL_PROPERTY, ServerConfigProvider.DEFAULT_API_URL));
    }

    /** The current URL and, when another is set, the default one. */
    @Override
    public List<BackendUrl> getAll() {
        List<BackendUrl> urls = new ArrayList<>();
        urls.add(getCurrent());
        if (!getCurrent().getUrl().equals(ServerConfigProvider.DEFAULT_API_URL)) {
            urls.add(new BackendUrl(ServerConfigProvider.DEFAULT_API_URL));
        }
        return urls;
    }

    @Override
    public void set(String url) {
        System.setProperty(ServerConfigProvider.API_URL_PROPERTY, url);
        storage.putString(ServerConfigProvider.API_URL_PROPERTY, url);
    }
}
