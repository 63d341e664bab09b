/*
 * Draw-cache callback that derives a shadow from the cached height and a color-filtered paint,
 * then registers ShadowDrawer as the draw-with-content step. The color, offset and clip are fixed
 * per instance, and each call builds a new filter and paint from that color.
 */
package app.ui.lambda

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.draw.DrawCache
import app.geometry.PackedSize
import app.graphics.ColorConversions
import app.animation.ColorProvider
import app.graphics.Paint
import app.handles.PositionLambda
import app.selection.ShadowDrawer
import app.support.util.ComposeRuntime
import kotlin.jvm.internal.Lambda

class DrawShadowLambda(
    val color: Long,
    val offset: PositionLambda,
    val clip: Boolean
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawCache
        // The shadow value is half the cached height, e.g. a cached height of 48 gives 24.
        val shadow = ComposeRuntime.shadowPaint(scope, PackedSize.height(scope.cacheParams.size) / 2.0f)

        // API 29 and later build the mode-5 filter through ColorProvider.tint; older releases
        // convert the color to ARGB and use a PorterDuffColorFilter.
        val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
            ColorProvider.tint(color, 5)
        } else {
            val argb = ColorConversions.toArgb(color)
            val mode = ColorConversions.toPorterDuffMode(5)
            PorterDuffColorFilter(argb, mode)
        }

        val paint = Paint(color, 5, filter)
        return scope.drawWithContent(ShadowDrawer(offset, clip, shadow, paint))
    }
}
