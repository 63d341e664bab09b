package app.feature.session

/**
 * Analyses the frames of the camera stream.
 */
interface SessionTimer
