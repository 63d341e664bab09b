package app.deeplink2

/**
 * A link that names no destination of the app.
 */
object NoDestination : FirstEventMarker
