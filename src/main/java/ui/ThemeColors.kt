package ui

import android.view.View
import com.google.android.material.color.MaterialColors

/** The colour that the view's theme gives the attribute. */
fun resolveThemeColor(attr: Int, view: View): Int = MaterialColors.getColor(view, attr)
