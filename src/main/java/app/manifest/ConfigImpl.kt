package app.manifest

/**
 * Wraps an InstallationStorage and exposes it through the public source field.
 */
class ConfigImpl(@JvmField val source: InstallationStorage) : AnalyticsDataSource, InstallationStorage by source {
    companion object
}
