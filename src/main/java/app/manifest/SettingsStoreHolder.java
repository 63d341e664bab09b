/*
 * Keeps one ConnectCodeStore given at construction and a static ConfigCompanion, and adds no
 * behaviour of its own.
 */
package app.manifest;

import settings.ConnectCodeStore;

public final class SettingsStoreHolder {
    public static final ConfigCompanion Companion = new ConfigCompanion();
    public final ConnectCodeStore preferences;

    public SettingsStoreHolder(ConnectCodeStore preferences) {
        this.preferences = preferences;
    }
}
