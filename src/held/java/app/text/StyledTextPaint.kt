package app.text

import android.graphics.Paint
import android.text.TextPaint

/**
 * A [TextPaint] that keeps the brush, draw style, shadow and text decoration last applied to it.
 */
internal class StyledTextPaint(
    density: Float
) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    val androidPaint = AndroidPaint(this)

    /**
     * The constructor parameter shadows the inherited density field, so the assignment needs the
     * explicit receiver.
     */
    init {
        this.density = density
    }

    // Last applied values, used to skip updates that would change nothing.
    private var shadow = Shadow.None
    private var textDecoration = TextDecoration.None

    private var drawStyle: DrawStyle? = null

    fun setBrush(brush: Brush?, size: Size, alpha: Float) {
        // Only a specified solid color, or a shader brush with a specified size, is applied;
        // a null brush clears the shader.
        if (brush is SolidColorBrush &&
            brush.color != Color.Unspecified ||
            brush is ShaderBrush &&
            size != Size.Unspecified
        ) {
            val resolvedAlpha = when {
                // A NaN alpha keeps the paint's current alpha, scaled from 0..255 to 0..1; for
                // example, 128 gives about 0.5.
                alpha.isNaN() -> (androidPaint.paint.alpha) / 255f
                else -> alpha.coerceIn(0.0f, 1.0f)
            }
            brush.applyTo(resolvedAlpha, size, androidPaint)
        } else if (brush == null) {
            androidPaint.setShader(null)
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        // A null style leaves the paint and the cached style unchanged.
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                androidPaint.setStyle(AndroidPaintingStyle.Fill)
            } else if (drawStyle is Stroke) {
                androidPaint.setStyle(AndroidPaintingStyle.Stroke)
                androidPaint.setStrokeWidth(drawStyle.width)
                androidPaint.paint.setStrokeMiter(drawStyle.miter)
                androidPaint.setStrokeJoin(drawStyle.join)
                androidPaint.setStrokeCap(drawStyle.cap)
                // Applying a stroke always clears any path effect already on the paint.
                androidPaint.paint.setPathEffect(null)
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return
        // The identity check is a cheap shortcut before the equality check.
        if (this.shadow !== shadow && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
                return
            }

            setShadowLayer(
                if (shadow.radius == Float.MIN_VALUE || shadow.radius == 0f) {
                    Float.MIN_VALUE
                } else {
                    shadow.radius
                },
                shadow.offset.x,
                shadow.offset.y,
                shadow.color.toArgb()
            )
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return
        if (this.textDecoration != decoration) {
            this.textDecoration = decoration
            // Check using masking since TextDecoration can be a combined Decoration object:
            // bit 1 is underline, bit 2 is line-through
            isUnderlineText = (decoration.mask or 1) ==
                decoration.mask
            // A mask of 3 passes both checks and sets underline and strike-through together.
            isStrikeThruText = (decoration.mask or 2) ==
                decoration.mask
        }
    }
}
