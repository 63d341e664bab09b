/*
 * Provides a row's composable content that shows the label OK. The label is styled from the value
 * composer.consume reads, with the font size set to 16 sp. The whole group is skipped when the
 * changed flags and the composer allow it.
 */
package app.ui.preflight

import M0.p3_2
import M0.q3_2
import M0.r3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.sp

object OkButtonContent : Function3<RowScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip the button label
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            p3_2.b(
                "OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(r3_2.b) as q3_2).k.copy(fontSize = 16.sp),
                composer, 6, 0, 65534,
            )
        }
    }
}
