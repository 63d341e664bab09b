package com.valviren.features.sytarel.videoml

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The overlay drawn over the camera preview of the camera-violation screen; its observer clears it
 * on each state, and it is drawn again.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun clear() {
        postInvalidate()
    }
}
