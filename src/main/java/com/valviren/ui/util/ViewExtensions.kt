package com.valviren.ui.util

import android.view.View

/**
 * Takes the focus off this view, as the form does before it sends its answers. Written from the form
 * fragment's call, as no file held it.
 */
fun View.clear() {
    clearFocus()
}
