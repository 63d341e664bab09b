package com.valviren.coreui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList
import kotlin.math.max

/**
 * Custom view creates the animation when
 * user is recording.
 * This view creates no of Bars with their heights.
 * List of all the bars are used to draw on screen from right to left.
 */
class RecordingAnimatorView(
    context: Context,
    attrs: AttributeSet?,
    numbersOfBars: Int
) : View(context, attrs) {
    private val barCount: Int
    /**
     * Heights start at 0; onDraw raises each one to MIN_BAR_HEIGHT.
     */
    private val barHeights: LinkedList<Float>
    private val barPaint: Paint
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With width 460 and 3 bars, bars are 100 px wide. The first starts at x 300 and the next
        // at 100.
        val barWidth = (width - PADDING) / (barCount + 1)
        var barX = (width - PADDING - barWidth).toFloat()
        for (barHeight in barHeights) {
            var barHeight = barHeight
            // The fraction is scaled by 70% of the view height, truncated to Int. A height of 1.0
            // on a 200 px view gives 140 px.
            barHeight = barHeight * (height * BAR_HEIGHT_SCALE).toInt()
            barHeight = max(barHeight.toDouble(), MIN_BAR_HEIGHT.toDouble()).toFloat()
            // Bars are centred vertically.
            val barY = (height - barHeight) / 2
            val barRect = RectF(barX, barY, (barX + barWidth), (barY + barHeight))
            // A corner radius of half the bar width gives rounded ends.
            canvas.drawRoundRect(barRect, (barWidth / 2).toFloat(), (barWidth / 2).toFloat(), barPaint)
            // Stepping left by two widths leaves a gap equal to one bar width.
            barX -= (2 * barWidth).toFloat()
        }
    }

    companion object {
        private const val PADDING = 60
        private const val MIN_BAR_HEIGHT = 10
        private const val BAR_HEIGHT_SCALE = 0.7
    }

    init {
        // Initialize the bar count and a list to store the bar heights
        barCount = numbersOfBars
        barHeights = LinkedList()
        barHeights.addAll(MutableList(numbersOfBars) { 0f })

        // Set the desired color for the bars
        barPaint = Paint().apply {
            color = Color.parseColor("#e4b801")
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
    }
}
