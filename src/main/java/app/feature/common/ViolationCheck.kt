package app.feature.common

/**
 * One check that a [FeatureGroup] runs while a test is proctored.
 */
interface ViolationCheck
