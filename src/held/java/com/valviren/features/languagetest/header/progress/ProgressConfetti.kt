package com.valviren.features.languagetest.header.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class ProgressConfetti @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    init {
        // Transparent background
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The animation clock starts when the view is constructed, not when it is attached or first
     * drawn, so any delay before the first frame uses up part of the duration.
     */
    private val startTime: Long = System.currentTimeMillis()
    private val frameRate: Long = 60 // Set the target frame rate to 60 fps
    var duration: Long = 2000
    var particles: List<ConfettiParticle> = arrayListOf()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val elapsedTime = System.currentTimeMillis() - startTime
        for (particle in particles) {
            particle.draw(canvas)
            // Each particle is drawn at its current state and only then advanced, so what appears
            // on screen lags the update by one frame.
            particle.update(elapsedTime)
        }

        // Continue the animation if the elapsed time is less than the duration
        if (elapsedTime < duration) {
            // Integer division gives 1000 / 60 = 16 ms per frame. Redrawing stops after the first
            // frame whose elapsed time reaches the duration.
            postInvalidateDelayed(1000 / frameRate) // Calculate the delay based on the target frame rate
        }
    }
}
