/*
 * Keeps a shared list of option view models in step with drag gestures on a RecyclerView. A move
 * swaps the two entries in items and notifies the adapter. Action state 0 passes false to j on
 * every item's selection, and state 2 passes true for the dragged row's item. While items is null,
 * each callback does nothing.
 */
package app.dragdrop

import androidx.recyclerview.widget.K_2
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class DragAndDropCallback(
    dragDirs: Int,
    swipeDirs: Int
) : K_2(dragDirs, swipeDirs) {

    var items: List<DragAndDropOptionViewModel>? = null

    override fun g(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) {

        val sourcePosition = source.adapterPosition
        val targetPosition = target.adapterPosition
        // The list must accept set at runtime and both adapter positions must be valid indices, or
        // Collections.swap throws.
        items?.let { items ->
            Collections.swap(items, sourcePosition, targetPosition)
            recyclerView.adapter?.notifyItemMoved(sourcePosition, targetPosition)
        }
    }

    override fun i(viewHolder: RecyclerView.ViewHolder) {
        // nothing
    }

    override fun h(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        items?.let { items ->
            when (actionState) {
                // idle
                0 -> {
                    items.forEach { item ->
                        item.selection.j(false)
                    }
                }
                // dragging
                2 -> viewHolder?.let { viewHolder ->
                    items[viewHolder.adapterPosition].selection.j(true)
                }
            }
        }
    }
}
