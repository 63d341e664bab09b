package app.feature.common

/**
 * A check that carries its own configuration.
 */
abstract class SecurityFeature : ViolationCheck
