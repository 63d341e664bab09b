@file:JvmName("ViewGroupUtils")

package shared.android.core.extensions.view

import android.view.View
import android.view.ViewGroup

/** The child at [index] (written from its caller, ProgressBarView). */
fun ViewGroup.childAt(index: Int): View = getChildAt(index)
