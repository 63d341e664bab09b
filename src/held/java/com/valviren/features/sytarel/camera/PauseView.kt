/*
 * Draws a half-transparent white overlay across the whole view with two rounded bars centred on
 * it. The bar rectangles are laid out in onSizeChanged and painted in onDraw. The view starts
 * fully transparent, so it stays invisible until its alpha is raised from outside.
 */
package com.valviren.features.sytarel.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import app.country.ColorIds
import app.country.DimenIds

internal class PauseView(
    context: Context,
) : View(context) {
    init {
        // The view starts hidden; view alpha scales everything onDraw paints.
        alpha = 0f
    }

    private val bounds = Rect()
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorIds.white)
        // 127 of 255 gives roughly half opacity over whatever lies beneath.
        alpha = 127
    }
    private val leftBar = RectF()
    private val rightBar = RectF()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorIds.violet_persian_indigo)
    }
    private val barRadius = context.resources.getDimension(DimenIds.camera_preview_pause_icn_radius)
    private val barGap = context.resources.getDimension(DimenIds.camera_preview_pause_icn_gap)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()
        canvas.drawRect(bounds, overlayPaint)
        canvas.drawRoundRect(leftBar, barRadius, barRadius, barPaint)
        canvas.drawRoundRect(rightBar, barRadius, barRadius, barPaint)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0, 0, w, h)

        val iconWidth = context.resources.getDimension(DimenIds.camera_preview_pause_icn_width)
        val iconHeight = context.resources.getDimension(DimenIds.camera_preview_pause_icn_height)

        // The two bars and the gap are centred as one group. For example, w = 100, bar width 10
        // and gap 6 give groupWidth 26 and groupX 37, so the bars span 37–47 and 53–63.
        val groupWidth = 2 * iconWidth + barGap
        val groupX = (w - groupWidth) / 2
        val groupY = (h - iconHeight) / 2

        leftBar.set(groupX, groupY, groupX + iconWidth, groupY + iconHeight)
        rightBar.set(
            groupX + iconWidth + barGap,
            groupY,
            groupX + iconWidth * 2 + barGap,
            groupY + iconHeight,
        )
    }
}
