package app.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m0_2

/**
 * Adds the decoration if it is not null.
 */
public fun RecyclerView.addDecorationIfNotNull(decoration: m0_2?) {
    // A null decoration is ignored and never passed to i.
    decoration?.let { decoration ->
        i(decoration)
    }
}
