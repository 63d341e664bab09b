/*
 * Combines two Insets into one whose sides are each the larger of the two matching sides, asking
 * both sources again on every call.
 */
package app.ui.layout

class CombinedMeasurePolicy(
    val first: Insets,
    val second: Insets
) : Insets {
    override fun getBottom(density: Y1.b_2): Int {
        // Example: if first gives 8 and second gives 12 at this density, 12 is returned.
        return maxOf(
            first.getBottom(density),
            second.getBottom(density)
        )
    }

    override fun getTop(density: Y1.b_2): Int {
        return maxOf(
            first.getTop(density),
            second.getTop(density)
        )
    }

    override fun getRight(density: Y1.b_2, layoutDirection: Y1.l_2): Int {
        return maxOf(
            first.getRight(density, layoutDirection),
            second.getRight(density, layoutDirection)
        )
    }

    override fun getLeft(density: Y1.b_2, layoutDirection: Y1.l_2): Int {
        return maxOf(
            first.getLeft(density, layoutDirection),
            second.getLeft(density, layoutDirection)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedMeasurePolicy) return false
        // Equality and the hash both depend on order: swapping first and second gives a different
        // value unless the two insets are equal.
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        return second.hashCode() * 31 + first.hashCode()
    }

    override fun toString(): String {
        return "($first \u222a $second)"
    }
}
