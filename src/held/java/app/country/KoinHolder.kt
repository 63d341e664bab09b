package app.country

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import org.koin.dsl.module

/**
 * Koin module registering [CountryService] as a singleton.
 */
val koin = module {
    single { CountryService() }
}

/**
 * Returns the dimension in pixels as a Float, already scaled for the current display metrics.
 */
fun getDimension2(context: Context, @DimenRes id: Int) = context.resources.getDimension(id)

/**
 * Sets the clickable state on the view and, for a view group, on its direct children.
 */
fun setClickableRecursive(view: View, clickable: Boolean) {
    view.isClickable = clickable

    if (view is ViewGroup) {
        val parent = view
        for (i in 0 until parent.childCount) {
            // Indices stay within childCount, so a null child is treated as an out-of-range index.
            val child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            child.isClickable = clickable
        }
    }
}
