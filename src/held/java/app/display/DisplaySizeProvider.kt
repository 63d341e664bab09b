/*
 * Ignores the image request and reads only display metrics; providers with equal contexts are
 * equal and share the context's hash code.
 */
package app.display

import android.content.Context
import image.ImageLoadRequest

/**
 * Resolves a square size from the larger side of the display metrics of [context].
 */
internal class DisplaySizeProvider(val context: Context) : SizeResolver {

    override fun resolve(imageRequest: ImageLoadRequest): ScreenSize {
        val displayMetrics = context.resources.displayMetrics
        // Example: a 1080 by 2400 display yields 2400 for both sides.
        val biggestDimension = PixelDimension(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return ScreenSize(biggestDimension, biggestDimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplaySizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
