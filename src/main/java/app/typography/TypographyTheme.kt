/*
 * Defines the app typography as a body4 style next to Material's Typography, exposed through a
 * static composition local.
 */
package app.typography

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

data class TypographyTheme(
    val body4: TextStyle,
    val materialTypography: Typography
) {
    override fun toString(): String =
        "EnglishScoreTypography(body4=$body4, materialTypography=$materialTypography)"

    companion object {
        /**
         * The default applies where no provider is present: a 14sp body4 with 20sp line height
         * plus default Typography.
         */
        private val LocalTypography = staticCompositionLocalOf {
            TypographyTheme(body4 = TextStyle(fontSize = 14.sp, lineHeight = 20.sp), materialTypography = Typography())
        }

        /** The typography that the screens' composables read. */
        fun localTypography(): ProvidableCompositionLocal<TypographyTheme> = LocalTypography
    }
}
