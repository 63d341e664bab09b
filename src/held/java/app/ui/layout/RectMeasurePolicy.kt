/*
 * Insets whose four sides come straight from a Rect held in an S0.e0_2 state object, created from
 * initialRect and replaced through setRectState. Density and layout direction are ignored, so left
 * stays left in every direction.
 */
package app.ui.layout

class RectMeasurePolicy(initialRect: Rect, val label: String) : Insets {
    @JvmField
    val rectState: S0.e0_2

    init {
        // The state object is created once with S0.S.e; later changes go through setRectState,
        // because this field itself is never replaced.
        this.rectState = S0.p_2.F(initialRect, S0.S.e)
    }

    override fun getBottom(density: Y1.b_2): Int {
        return getRectState().bottom
    }

    override fun getTop(density: Y1.b_2): Int {
        return getRectState().top
    }

    override fun getRight(density: Y1.b_2, layoutDirection: Y1.l_2): Int {
        return getRectState().right
    }

    override fun getLeft(density: Y1.b_2, layoutDirection: Y1.l_2): Int {
        return getRectState().left
    }

    fun getRectState(): Rect {
        return rectState.value as Rect
    }

    fun setRectState(rect: Rect) {
        rectState.value = rect
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RectMeasurePolicy) return false
        // Equality compares only the current Rect, so instances with different labels can be
        // equal, and equality can change after setRectState.
        return getRectState() == other.getRectState()
    }

    override fun hashCode(): Int {
        // The hash uses only label, so it stays the same when the Rect changes.
        return label.hashCode()
    }

    override fun toString(): String {
        // The builder holds the label and the first three sides, and S1.l_2.A receives it along
        // with bottom and the closing ')' to produce the result.
        return S1.l_2.A(
            StringBuilder().append(label).append("(left=").append(
                getRectState().left
            ).append(", top=").append(
                getRectState().top
            ).append(", right=").append(getRectState().right).append(", bottom="),
            getRectState().bottom,
            ')'
        )
    }
}
