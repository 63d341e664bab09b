/*
 * Event that tells the fragment which animation segment to play, in which direction and speed, and
 * which subtitle to show.
 */
package app.certificate.description

internal data class NewPerkSelected(
    val isFastForwardEnabled: Boolean,
    val isPositionIncreasing: Boolean,
    val startMarkerName: String,
    val loopEndMarkerName: String?,
    val perkText: String?,
) : FragmentObserver()
