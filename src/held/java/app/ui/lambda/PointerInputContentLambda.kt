/*
 * Composable content that, unless the composer can skip, wraps the stored pointer-input element
 * with FocusModifier.focusable using a DropDown handler built from the click holder and both
 * flags. The result is rendered through ComposeRuntime.content together with a PositionLambda over
 * the same click holder.
 */
package app.ui.lambda

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.focus.FocusModifier
import app.gestures.DropDown
import app.handles.PositionLambda
import app.runtime.Composer
import app.support.util.ComposeRuntime
import kotlin.jvm.internal.Lambda

class PointerInputContentLambda(
    val `$this_then`: SuspendPointerInputElement,
    val `$cursorStyleEnabled`: Boolean,
    val `$onClick`: DataStoreHolder,
    val `$keepClickable`: Boolean
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        if ((flags and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // DropDown takes keepClickable before cursorStyleEnabled, the reverse of this class's
            // field order.
            val handler = DropDown(`$onClick`, `$keepClickable`, `$cursorStyleEnabled`)
            val modifier = FocusModifier.focusable(`$this_then`, false, handler)
            ComposeRuntime.content(modifier, PositionLambda(`$onClick`, 8), `$cursorStyleEnabled`, composer, 0)
        }
        return Unit
    }
}
