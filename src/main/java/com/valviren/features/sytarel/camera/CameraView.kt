/*
 * Wraps a transparent PreviewView in a frame that clips its children to the outline of a rounded
 * background. The radius comes from the cornerRadius attribute at inflation, or from a later call
 * to setCornerRadius.
 */
package com.valviren.features.sytarel.camera

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import com.valviren.R

/**
 * View that encapsulates a CameraX [PreviewView].
 *
 * Exposes the preview's [Preview.SurfaceProvider].
 */
internal class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, 0) {

    private val previewView = PreviewView(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }

    init {
        // The clip follows the outline of the background drawable that setCornerRadius installs.
        clipToOutline = true

        context.obtainStyledAttributes(attrs, R.styleable.CameraView).apply {
            // When the attribute is absent, the radius is 0 and the corners stay square.
            val cornerRadius = getDimension(R.styleable.CameraView_cornerRadius, 0f)
            setCornerRadius(cornerRadius)
            recycle()
        }

        addView(previewView)
    }

    val surfaceProvider: Preview.SurfaceProvider
        get() = previewView.surfaceProvider

    fun setCornerRadius(radius: Float) {
        // Each call installs a new transparent drawable, and its rounded shape becomes the outline
        // that the frame clips to.
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(Color.TRANSPARENT)
        }
    }
}
