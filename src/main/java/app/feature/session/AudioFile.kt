package app.feature.session

/**
 * Analyses the photos that the capture saved as files.
 */
interface AudioFile
