package app.typography

import app.animation.Typography
import text.TextStyle

data class TypographyTheme(
    val body4: TextStyle,
    val materialTypography: Typography
) {
    /**
     * Overridden so the printed name stays fixed instead of following the class name.
     */
    override fun toString(): String =
        "EnglishScoreTypography(body4=$body4, materialTypography=$materialTypography)"
}
