/*
 * Routes Drawable.Callback events to one of three receivers chosen by a fixed mode. In icon mode
 * the target is a RootDrawable, and every invalidation or schedule request is passed to that
 * drawable's own self methods. In painter mode the target is a DrawablePainter: invalidation
 * updates its tick and intrinsic size, and runnables go to the shared HandlerHolder handler. In
 * any other mode invalidation is dropped and scheduling is forwarded to target as a plain
 * Drawable.Callback.
 */
package app.drawable

import android.graphics.drawable.Drawable
import app.geometry.Size2
import app.types.TypeInfoFactory
import ui.drawable.DrawablePainter
import ui.drawable.HandlerHolder

/**
 * target must have the type its mode expects, because each callback casts it and a mismatch throws
 * ClassCastException. In the default mode target may stay null, and then schedule requests are
 * simply dropped.
 */
class DrawableCallbackRouter(
    var target: Any? = null,
    val mode: Int = 2 // default to IGNORE
) : Drawable.Callback {

    private fun ignoreDrawable(drawable: Drawable) {
        // no-op
    }

    override fun invalidateDrawable(drawable: Drawable) {
        // No branch matches MODE_IGNORE or any other value, so those modes do nothing on
        // invalidation.
        when (mode) {
            MODE_ICON -> {
                val iconSet = target as RootDrawable
                iconSet.invalidateSelf()
            }
            MODE_PAINTER -> {
                val painter = target as DrawablePainter
                // increment tick and update intrinsic size
                val tickValue = painter.invalidateTick.value + 1
                painter.invalidateTick.value = tickValue
                // A negative intrinsic dimension means the drawable reports no intrinsic size, so
                // UNSPECIFIED is stored instead of a packed pair. For example, width 24 with
                // height -1 gives UNSPECIFIED.
                val intrinsicSize = painter.drawable.let { d ->
                    if (d.intrinsicWidth >= 0 && d.intrinsicHeight >= 0) {
                        TypeInfoFactory.packSize(d.intrinsicWidth, d.intrinsicHeight)
                    } else Size2.UNSPECIFIED
                }
                painter.intrinsicSize.value = Size2(intrinsicSize)
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {
        when (mode) {
            MODE_ICON -> {
                val iconSet = target as RootDrawable
                iconSet.scheduleSelf(runnable, time)
            }
            MODE_PAINTER -> {
                // Drawable schedule times use the uptimeMillis base, which Handler.postAtTime also
                // uses, so the time is passed through unchanged.
                val handler = HandlerHolder.handler.value
                handler.postAtTime(runnable, time)
            }
            else -> {
                // Any mode that is neither icon nor painter lands here, including MODE_IGNORE.
                val cb = target as Drawable.Callback?
                cb?.scheduleDrawable(drawable, runnable, time)
            }
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (mode) {
            MODE_ICON -> {
                val iconSet = target as RootDrawable
                iconSet.unscheduleSelf(runnable)
            }
            MODE_PAINTER -> {
                val handler = HandlerHolder.handler.value
                // removeCallbacks removes every pending post of this runnable on the shared
                // handler, whichever drawable scheduled it.
                handler.removeCallbacks(runnable)
            }
            else -> {
                val cb = target as Drawable.Callback?
                cb?.unscheduleDrawable(drawable, runnable)
            }
        }
    }

    companion object {
        // Modes:
        const val MODE_ICON = 0      // target is a RootDrawable
        const val MODE_PAINTER = 1   // target is a DrawablePainter
        const val MODE_IGNORE = 2    // invalidation is ignored; scheduling is forwarded to a wrapped Drawable.Callback
    }
}
