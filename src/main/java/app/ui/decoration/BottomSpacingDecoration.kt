package app.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(val spacing: Int,
                              val includeLastItem: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without the last item, the final position matches the reduced count and gets no spacing
        val itemCount: Int? = parent.adapter?.itemCount?.minus(if (includeLastItem) 0 else 1)
        // The position is compared against the count, which is reduced by one when the last item
        // is excluded.
        val position = parent.getChildAdapterPosition(view)

        // A missing adapter makes the count null, so spacing is always applied in that case.
        if (itemCount == null || position != itemCount) {
            outRect.bottom = spacing
        }
    }
}
