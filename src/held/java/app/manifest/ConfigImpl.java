package app.manifest;

/**
 * Wraps an InstallationStorage and exposes it through the public source field.
 */
public final class ConfigImpl implements AnalyticsDataSource {
    public static final ConfigImplCompanion Companion = new ConfigImplCompanion();
    public final InstallationStorage source;

    public ConfigImpl(InstallationStorage source) {
        this.source = source;
    }
}
