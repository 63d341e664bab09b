@file:JvmName("RecyclerViewExtensions")

package app.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the decoration if it is not null.
 */
public fun RecyclerView.addDecorationIfNotNull(decoration: RecyclerView.ItemDecoration?) {
    // A null decoration is ignored and never added.
    decoration?.let { decoration ->
        addItemDecoration(decoration)
    }
}
