/*
 * Supplies composable button labels, where the index picks which string resource is drawn as text
 * in the theme's label style. When the inputs are unchanged and the composer is skipping, the
 * previous output is kept.
 */
package lordevia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.animation.TextComposables
import app.binding4.R
import app.navigation.NavigationHelper
import app.support.util.AppUtils
import app.theme.ButtonBindings
import app.ui.layout.ButtonScope

internal class LordeViaButtonContent(private val index: Int): Function3<ButtonScope, Composer, Int, Unit> {

    companion object {
        val YES_BUTTON = LordeViaButtonContent(0)
        val TRY_AGAIN_BUTTON = LordeViaButtonContent(1)
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {

    when(index) {
        0 -> {

            // Clearing bit 0 and setting bit 4 makes changed and 17 equal 16. Only that result,
            // together with a skipping composer, jumps to the group end instead of drawing the
            // label again.
            if (changed and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val text = NavigationHelper.getString(R.string.recording_check_yes, composer)
                val typography = composer.consume(ButtonBindings.localTheme(composer)).materialTypography
                TextComposables.text(text, null, AppUtils.getColor(R.color.white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, typography.labelStyle, composer, 0, 0, 65530)
            }

        }
        else -> {

            if (changed and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is the same text path as index 0, but without the white color, and every
                // index other than 0 lands here.
                TextComposables.text(NavigationHelper.getString(R.string.recording_dialog_btn_try_again, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer.consume(ButtonBindings.localTheme(composer)).materialTypography.labelStyle, composer, 0, 0, 65534)
            }

        }
    }

    }

}
