/*
 * Adds spacing to a list laid out as a full-width header, two columns of items, then a final
 * full-width cell. Offsets are chosen from the adapter position, and each gap is split in half
 * between neighbours so adjacent offsets add up to the full spacing.
 */
package app.feature.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Branches are tried in order, so with a single item position 0 gets header offsets; with
        // no adapter the last-cell branch is null and never matches.
        when (position) {
            // Top Header
            0 -> {
                outRect.left = 0
                outRect.right = 0
                // For horizontalSpacing 16 this gives 8 below the header.
                outRect.bottom = horizontalSpacing / 2
                outRect.top = 0
            }
            // Empty Final Cell
            parent.adapter?.itemCount?.minus(1) -> {
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
                outRect.top = horizontalSpacing / 2
            }
            else -> {
                // Position 1 gives 0 (left), 2 gives 1 (right), 3 gives 0 again; a position of -1
                // also gives 0.
                val effectiveTwoColumnIndex = (position - 1) % 2
                when (effectiveTwoColumnIndex) {
                    // Left column
                    0 -> {
                        outRect.left = 0
                        outRect.right = horizontalSpacing / 2
                    }
                    // Right column
                    1 -> {
                        outRect.left = horizontalSpacing / 2
                        outRect.right = 0
                    }
                }
                outRect.top = verticalSpacing / 2
                outRect.bottom = verticalSpacing / 2
            }
        }
    }
}
