package app.manifest

/**
 * The store that the analytics repository keeps its per-variant and per-sitting counters in.
 */
interface AnalyticsDataSource : InstallationStorage
