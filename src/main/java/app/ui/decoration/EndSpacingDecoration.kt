/*
 * Gives RecyclerView items a fixed right-edge offset of spacing pixels.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EndSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A null count means no adapter is attached, and the spacing is still applied in that
        // case.
        val itemCount: Int? = parent.adapter?.itemCount
        val position = parent.getChildAdapterPosition(view)

        if (itemCount == null || position != itemCount) {
            outRect.right = spacing
        }
    }
}
