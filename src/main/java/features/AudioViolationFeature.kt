package features

/**
 * A security configuration that the audio analysis checks.
 */
interface AudioViolationFeature
