package features

/**
 * A security configuration that the face analysis of camera frames checks.
 */
interface FaceViolationFeature
