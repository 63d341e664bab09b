/*
 * Draws three dots in a row, one in the active color, one medium and one dim, with dotPhase
 * choosing which dot is active: 0 the left, 1 the middle, anything else the right. A
 * RefreshAnimation repeating every 200 ms starts when the view attaches or becomes visible. It is
 * cleared when the view detaches or is hidden. onDraw only reads dotPhase and never changes it.
 * The view's size comes from the screen width, not from layout constraints.
 */
package com.valviren.coreui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.brand.ui.ViewVisibilityListener
import app.ui.animation.RefreshAnimation
import com.valviren.R

internal class HorizontalDottedProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The radius is 2% of the screen width in pixels, so a 1080 px wide screen gives 21.6 px dots
     * with 64.8 px spacing.
     */
    private val dotRadius = context.resources.displayMetrics.widthPixels * 0.02
    private val dotSpacing = dotRadius * 3
    /**
     * onDraw's branches handle exactly three positions. Raising dotCount alone widens onMeasure
     * but draws every extra dot at the right-hand position.
     */
    val dotCount = 3
    /**
     * Read on every draw; only 0 and 1 are told apart, and any other value selects the right-hand
     * dot.
     */
    var dotPhase = 0
    private var dotAnimation: RefreshAnimation? = null
    private val dimColor: Int = ContextCompat.getColor(context, R.color.white_30)
    private val mediumColor: Int = ContextCompat.getColor(context, R.color.white_60)
    private val activeColor: Int = ContextCompat.getColor(context, R.color.white)

    fun start() {
        // Each call replaces the stored animation and, through startAnimation, any animation
        // already set on the view. Calls from both attach and visibility changes therefore do not
        // run side by side.
        val animation = RefreshAnimation(5, this)
            .apply {
                duration = 200L
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
                setAnimationListener(ViewVisibilityListener(1, this@HorizontalDottedProgress))
            }
        dotAnimation = animation
        startAnimation(animation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()

        for (i in 0 until dotCount) {
            // Determine the color of the current dot based on the phase
            val (dotColor, x) = when (dotPhase) {
                0 -> when (i) {
                    0 -> activeColor to (width / 2 - dotSpacing - dotRadius / 2).toFloat() // Left -> Active
                    1 -> dimColor to (width / 2).toFloat() // Middle -> Dim
                    else -> mediumColor to (width / 2 + dotSpacing + dotRadius / 2).toFloat() // Right -> Medium
                }
                1 -> when (i) {
                    0 -> mediumColor to (width / 2 - dotSpacing - dotRadius / 2).toFloat() // Left -> Medium
                    1 -> activeColor to (width / 2).toFloat() // Middle -> Active
                    else -> dimColor to (width / 2 + dotSpacing + dotRadius / 2).toFloat() // Right -> Dim
                }
                else -> when (i) {
                    0 -> dimColor to (width / 2 - dotSpacing - dotRadius / 2).toFloat() // Left -> Dim
                    1 -> mediumColor to (width / 2).toFloat() // Middle -> Medium
                    else -> activeColor to (width / 2 + dotSpacing + dotRadius / 2).toFloat() // Right -> Active
                }
            }

            // Set the color and draw the dot
            paint.color = dotColor
            // Dots are centered vertically; at a height of 2 × radius they reach the top and
            // bottom edges.
            canvas.drawCircle(x, height / 2f, dotRadius.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Calculate the total width and height based on the circle size and spacing
        val desiredWidth = (dotSpacing * dotCount + dotCount * dotRadius).toInt()
        val desiredHeight = (2 * dotRadius).toInt()
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Also called when an ancestor's visibility changes, with that ancestor's new value, so hiding
     * a parent stops the animation too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            start()
        } else {
            clearAnimation()
        }
    }
}
