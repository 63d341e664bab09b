package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.LayoutDirection
import app.density.Direction
import drawscope.DrawingScope
import geometry.Size2
import graphics.PainterColorFilter
import graphics.nativeCanvas
import lp.TypeInfoFactory
import painting.BasePainter
import runtime.ComposerUtils
import runtime.EmptyValue
import runtime.RememberListener
import kotlin.math.roundToInt

/**
 * A [BasePainter] which draws an Android [Drawable]. When this painter is remembered, the [drawable]'s
 * callback will be set and it will pause/resume when appropriate. If the drawable needs to be
 * redrawn, an invalidation will occur in Compose (or the view that hosts this Composable).
 *
 * @param drawable the drawable to draw.
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : BasePainter(), RememberListener {
    /**
     * A state object that can be [updated][State.value] to invalidate the composition.
     */
    private val invalidateTick = ComposerUtils.createState<Int>(0, EmptyValue)

    // Unspecified when the drawable has no intrinsic width or height.
    private val drawableIntrinsicSize = ComposerUtils.createState(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            TypeInfoFactory.sizeOf(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size2.Unspecified
        },
        EmptyValue,
    )

    /**
     * Lazy so the main-thread handler is created only when the painter is first remembered.
     */
    private val drawableCallback = lazy {
        object : Drawable.Callback {
            private val handler = createMainHandler()

            override fun invalidateDrawable(who: Drawable) {
                // Bumping the state invalidates any draw that read it in onDraw, triggering a
                // redraw.
                invalidateTick.value = invalidateTick.value + 1
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // Frame runnables from animated drawables run on the main thread at the requested
                // uptime.
                handler.postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                handler.removeCallbacks(what)
            }
        }
    }

    /**
     * Reports Size2.Unspecified when either intrinsic dimension is negative, letting the layout
     * pick the size.
     */
    override val intrinsicSize: Long
        get() = drawableIntrinsicSize.value.packedValue

    init {
        // Gives a default bound so the drawable is sized even before the first onDraw resets it.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    /**
     * Forgetting and abandoning both need the same teardown: stop animation, hide, and detach the
     * callback.
     */
    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // Clearing the callback drops the drawable's reference to this painter and stops further
        // invalidations.
        drawable.setCallback(null)
    }

    override fun applyAlpha(alpha: Float) {
        // Maps 0..1 alpha to the drawable's 0..255 range; for example, 0.5 becomes 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    }

    override fun applyColorFilter(colorFilter: PainterColorFilter?) {
        drawable.colorFilter = colorFilter?.nativeFilter
    }

    override fun applyLayoutDirection(layoutDirection: Direction) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                Direction.Ltr -> LayoutDirection.LTR
                Direction.Rtl -> LayoutDirection.RTL
            }
        )
    }

    override fun onDraw(drawScope: DrawingScope) {
        val canvas = drawScope.canvasScope.drawContext.canvas
        // Reading [invalidateTick] here keeps us subscribed to changes on it.
        @Suppress("UNUSED_EXPRESSION")
        invalidateTick.value
        with(drawable) {
            // Bounds follow the draw size each frame, so a 100.6 by 40.2 area draws at 101 by 40.
            setBounds(0, 0, drawScope.size.width.roundToInt(), drawScope.size.height.roundToInt())
            // Restore runs in finally so a throwing draw cannot leave canvas state saved.
            try {
                canvas.save()
                draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun onRemembered() {
        // The callback must be attached before start, or an animated drawable has nowhere to
        // schedule frames.
        drawable.callback = drawableCallback.value
        // Passing restart true makes animated drawables begin again from the first frame.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }
}
