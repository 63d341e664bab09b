/*
 * Adapts two behaviours to one three-argument function chosen by mode. Mode 0 reads the view's
 * display density and font scale, bundles them with a packed size and a callback into a
 * FontScaleCallback, and starts it through ViewApi24Impl. Every other mode passes the first two
 * arguments to a stored two-argument function and drops the third.
 */
package app.compose.view

import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import app.util.holder.FontScaleCallback
import app.density.DensityFontScale
import geometry.Size2

class ViewDensityInvoker(
    val mode: Int,
    val receiver: Any,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (mode) {
            0 -> {
                // the first argument's type has no instances, so only null gets through
                if (arg1 != null) {
                    throw ClassCastException()
                }
                val view = receiver as AndroidComposeView
                val data = (arg2 as Size2).packedValue
                val callback = arg3 as (Any?) -> Any?
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                val params = DensityFontScale(density, fontScale)
                val listener = FontScaleCallback(params, data, callback)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return ViewApi24Impl.start(view, null, listener)
                }
                // Below API 24 mode 0 never returns a value and throws NullPointerException
                // instead.
                throw NullPointerException()
            }
            else -> return (receiver as Function2<Any?, Any?, Any?>).invoke(arg1, arg2)
        }
    }
}
