package app.feature.common

/**
 * Checks that need no configuration: the feature's source alone reports the violation.
 */
enum class FeatureNone : ViolationCheck {
    CAMERA,
    MICROPHONE,
    SCREEN_SHARING,
}
