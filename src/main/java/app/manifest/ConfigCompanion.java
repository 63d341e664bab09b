/*
 * Empty final class; SettingsStoreHolder keeps one static instance of it.
 */
package app.manifest;

public final class ConfigCompanion {
}
