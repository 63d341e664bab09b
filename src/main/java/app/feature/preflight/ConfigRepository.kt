package app.feature.preflight

/**
 * The test header's configuration source, which [app.header.HeaderViewModel] holds (written from its
 * caller); none of its members is called yet.
 */
class ConfigRepository
