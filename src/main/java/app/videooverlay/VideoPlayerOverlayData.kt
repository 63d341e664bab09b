/*
 * Holds instruction text for before and after the video, given to VideoPlayerOverlay as optional
 * overlay data.
 */
package app.videooverlay

internal data class VideoPlayerOverlayData(
    val preVideoInstructions: String,
    val postVideoInstructions: String,
)
