/*
 * Marker names for one perk's segment; a null loop end means the segment plays without looping.
 */
package app.certificate.description

data class PerkAnimationItem(
    val startMarker: String,
    val loopEndMarker: String?,
)
