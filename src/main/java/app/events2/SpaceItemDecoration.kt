/*
 * Gives RecyclerView items a bottom gap sized from a dimension resource. Only a view whose adapter
 * position equals the computed count gets no gap, and with no adapter every item gets one.
 */
package app.events2

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    @DimenRes private val spacingResId: Int,
) : RecyclerView.ItemDecoration() {
    private val includeLastItem = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With includeLastItem true the count is itemCount itself, and false would subtract one.
        val count = parent.adapter?.let { it.itemCount - if (includeLastItem) 0 else 1 }
        val index = parent.getChildAdapterPosition(view)
        if (count != null && index == count) {
            return
        }
        // getDimensionPixelSize rounds to whole pixels, so for example 8dp at density 2.625 gives
        // 21 px.
        outRect.bottom = view.resources.getDimensionPixelSize(spacingResId)
    }
}
