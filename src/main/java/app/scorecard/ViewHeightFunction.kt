/*
 * Stateless singleton function mapping a View to its pixel height.
 */
package app.scorecard

import android.view.View

internal object ViewHeightFunction : (View) -> Int {
    override fun invoke(view: View): Int = view.height
}
