/*
 * Adds equal padding on every side of each item in a vertical list. The last item gets the
 * button-container dimension as its bottom offset instead.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

internal class FormsItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This holds the last index, not the item count; with 5 items it is 4. With no adapter, no
        // offsets are applied.
        val itemCount = parent.getAdapter()?.getItemCount()?.minus(
            1
        ) ?: return

        // Only vertical layouts get the padding
        if ((parent.getLayoutManager() as LinearLayoutManager).orientation != 1
        ) {
            // Horizontal lists keep zero offsets. The layout manager must be a
            // LinearLayoutManager, or the cast above throws.
            return
        }

        val margin = view.resources.getDimensionPixelSize(R.dimen.forms_recycler_item_padding)

        outRect.top = margin
        outRect.left = margin
        outRect.right = margin
        outRect.bottom =
            if (parent.getChildAdapterPosition(view) == itemCount) {
                view.resources.getDimensionPixelSize(R.dimen.forms_button_container)
            } else {
                margin
            }
    }
}
