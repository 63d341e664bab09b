/*
 * Function object with three roles selected by kind, all sharing density and sizeState. Kind 0
 * converts an offset's x and y with density.toPx, packs them and stores a PixelSize. Kind 1 turns
 * a callback into a magnifier modifier element. Any other kind stores a layout's height converted
 * to Dp. Kind 1 passes a kind-0 instance over the same density and sizeState to the element, so
 * the type held in sizeState depends on which kind wrote it last.
 */
package app.ui.lambda

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import app.density.Density
import app.density.Dp
import app.density.Offset
import app.density.PixelSize
import app.magnifier.PlatformA
import app.magnifier.PlatformB
import app.magnifier.PlatformCheck
import app.measure.LayoutCoordinates
import app.modifier.ModifierCompanion
import app.platform.InspectorInfos
import app.platform.PlatformModifiers
import app.runtime.StateHolder
import app.util.UrlUtils
import kotlin.jvm.internal.Lambda

class MagnifierLambda(
    val density: Density,
    val sizeState: StateHolder,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val offset = (p1 as Offset).packedValue
                val x = Offset.getX(offset)
                val y = Offset.getY(offset)
                // Each coordinate passes through density.toPx before the two are packed into one
                // value.
                val packed = UrlUtils.pack(density.toPx(x), density.toPx(y))
                sizeState.value = PixelSize(packed)
                Unit
            }
            1 -> {
                val callback = p1 as Function0<Any?>
                val modifier = ModifierCompanion

                // onUpdate returns the Size2 produced by the callback each time it runs.
                val onUpdate = CallbackLambda(0, callback)
                val sizeCallback = MagnifierLambda(density, sizeState, 0)

                // Throws before any element is built when the platform check reports no magnifier
                // support.
                if (!PlatformCheck.isMagnifierSupported()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // API level 28 exactly uses PlatformA; every later supported level uses PlatformB.
                val platform = if (Build.VERSION.SDK_INT == 28) PlatformA else PlatformB
                val unspecifiedOffset = Offset.Unspecified

                if (PlatformCheck.isMagnifierSupported()) {
                    // Passes NaN for the three float parameters and Offset.Unspecified for the
                    // offset.
                    MagnifierElement(
                        onUpdate,
                        null,
                        sizeCallback,
                        Float.NaN,
                        true,
                        unspecifiedOffset,
                        Float.NaN,
                        Float.NaN,
                        true,
                        platform
                    )
                } else {
                    PlatformModifiers.inspectable(modifier, InspectorInfos.NoInspectorInfo, modifier)
                }
            }
            else -> {
                val it = p1 as LayoutCoordinates
                // lower 32 bits of the packed size hold the height
                val px = (it.size and 0xffffffffL).toInt()
                // The pixel height becomes Dp through density.toDp before being stored.
                val f = density.toDp(px)
                sizeState.value = Dp(f)
                Unit
            }
        }
    }
}
