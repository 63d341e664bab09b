/*
 * Spaces a two-column grid: 50px between columns, none at the outer edges, and 50px above every
 * row but the first.
 */
package score.overview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val numColumns = 2
    private val spacing = 50
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % numColumns
        // Column 0 gets left 0 and right 50 - 25 = 25; column 1 gets left 25 and right 0.
        outRect.left = column * spacing / numColumns
        outRect.right = spacing - (column + 1) * spacing / numColumns
        if (position >= numColumns) {
            outRect.top = spacing
        }
    }
}
