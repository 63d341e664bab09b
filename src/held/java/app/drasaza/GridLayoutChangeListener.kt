/*
 * Resizes a photo grid once, on the first layout change it receives, so the grid's height fits
 * itemCount items. The kind value picks the target and the math. With 0, the work is handed to
 * PhotoConfirmationFragment.adjustLayoutForCount. With 1, a SyveRexGridView is sized for four
 * items per row. Any other value sizes the container inside a ScrollableSyveRexGridView. Every
 * branch unregisters the listener before changing the height and then asks the grid's parent to
 * lay out again. The target is cast to the type that kind implies, so a mismatched pair throws
 * ClassCastException.
 */
package app.drasaza

import android.view.View
import app.display.dimensionToPixels
import app.sytarel.photos.R
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.features.sytarel.photosecuritygrid.SyveRexGridView
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView
import kotlin.math.ceil

/**
 * Adjusts grid height based on actual photo count after container is laid out.
 */
internal class GridLayoutChangeListener(
    private val itemCount: Int,
    private val kind: Int,
    private val target: Any,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (this.kind) {
            0 -> {
                // Unregistering first stops this listener from running again on the layout pass
                // that the resize itself causes.
                view.removeOnLayoutChangeListener(this)
                PhotoConfirmationFragment.adjustLayoutForCount(
                    target as PhotoConfirmationFragment, itemCount,
                )
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val grid = target as SyveRexGridView
                val sideMargins = dimensionToPixels(grid.context, R.dimen.image_photo_security_grid_view_side_margin) * 2
                val containerMargin = grid.resources.getDimensionPixelSize(R.dimen.item_photo_security_container_margin)
                // Four items per row, each 1.333 times as high as it is wide
                val itemWidth = (grid.context.resources.displayMetrics.widthPixels - sideMargins) / 4
                val itemHeight = (itemWidth - dimensionToPixels(grid.context, R.dimen.item_photo_security_container_margin) * 2) * 1.333
                // Partial rows round up: 9 items give ceil(2.25) = 3 rows, 8 items give 2, and 0
                // items give 0 rows, so the height becomes 0.
                val rows = ceil(itemCount / 4.0f)
                // Each row adds one item height plus a container margin above and below the row.
                val height = (itemHeight * rows + containerMargin * 2 * rows).toInt()
                grid.layoutParams.height = height
                grid.parent.requestLayout()
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val grid = target as ScrollableSyveRexGridView
                val containerMargin = grid.resources.getDimensionPixelSize(R.dimen.item_photo_security_container_margin)
                val sideMargins = dimensionToPixels(grid.context, R.dimen.image_photo_security_grid_view_side_margin) * 2
                // Item size as in a four-column grid, one item per row here
                val itemWidth = (grid.context.resources.displayMetrics.widthPixels - sideMargins) / 4
                val itemHeight = (itemWidth - dimensionToPixels(grid.context, R.dimen.item_photo_security_container_margin) * 2) * 1.333
                // Height grows with every item, not every row: 3 items give three item heights
                // plus six container margins.
                val height = (itemHeight * itemCount + containerMargin * itemCount * 2).toInt()
                grid.binding.gridContainer.layoutParams.height = height
                // The new height only takes effect after the parent lays out again.
                grid.parent.requestLayout()
            }
        }
    }
}
