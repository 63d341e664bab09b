/*
 * Wraps a map from anchor keys to float positions and answers nearest-anchor, minimum and lookup
 * queries. Equality and hash depend only on that map.
 */
package app.animation

import kotlin.math.abs

class ResultHolder(
    val anchors: Map<Any?, Float>
) {
    fun closestAnchor(position: Float): Any? =
        anchors.minByOrNull { (_, anchor) -> abs(position - anchor) }?.key

    /**
     * Anchors on the wrong side score infinity. With A at 0, B at 100 and position 40,
     * searchUpwards true gives B and false gives A, while an empty map gives null.
     */
    fun closestAnchor(position: Float, searchUpwards: Boolean): Any? {
        return anchors.minByOrNull { (_, anchor) ->
            val delta = if (searchUpwards) anchor - position else position - anchor
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    /**
     * An empty map yields NaN rather than throwing.
     */
    fun minPosition(): Float = anchors.values.minOrNull() ?: Float.NaN

    fun positionOf(anchor: Any?): Float = anchors[anchor] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultHolder) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int {
        return 31 * anchors.hashCode()
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
