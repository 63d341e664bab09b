/*
 * A FrameLayout that shows security items in a RecyclerView with a FlexboxLayoutManager and sizes
 * itself for rows of four. setGridViewUIData binds the list, fades it in and gives it a new
 * adapter. It shows the list in place of the empty view, and after layout sets this view's own
 * height from the number of rows the item count needs.
 */
package com.valviren.features.sytarel.photosecuritygrid

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import app.binding.sytarel.SyveRexListBinding
import app.sytarel.photos.GridViewUIData
import com.valviren.R
import app.syverex.SyveRexAdapter
import kotlin.math.ceil

class SyveRexGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, but first read in init, so it is created along with the view and reused on every later
     * call.
     */
    private val layoutManager: FlexboxLayoutManager by lazy { FlexboxLayoutManager(context) }
    val binding: SyveRexListBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and then added, so the root gets FrameLayout's default layout
        // params.
        binding = SyveRexListBinding.inflate(inflater, null, false)
        binding.recyclerView.layoutManager = layoutManager
        addView(binding.root)
    }

    fun setGridViewUIData(gridViewUIData: GridViewUIData?) {
        // Null data or a null list changes nothing. An empty list only updates the bound items and
        // leaves the empty view's visibility as it was.
        gridViewUIData?.listOfSecurityItems?.let {
            binding.items = it
            if (it.isNotEmpty()) {
                ObjectAnimator.ofPropertyValuesHolder(
                    binding.recyclerView,
                    PropertyValuesHolder.ofFloat(
                        View.ALPHA,
                        binding.recyclerView.alpha,
                        1f
                    )
                ).apply {
                    interpolator = DecelerateInterpolator()
                    duration =
                        resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                    start()
                }

                // A new adapter on each call replaces the old one.
                binding.recyclerView.adapter = SyveRexAdapter().apply {
                    items = it
                }
                binding.recyclerView.isVisible = true
                binding.emptyView.isVisible = false

                val listLength = it.size
                // The view height depends on the screen width and the number of rows of four items.
                binding.root.doOnLayout {
                    val spacing: Int = resources.getDimensionPixelSize(
                        R.dimen.item_photo_security_container_margin
                    )
                    val spaceSides = context.resources.getDimension(
                        R.dimen.image_photo_security_grid_view_side_margin
                    ) * 2
                    val itemSize = (context.resources.displayMetrics.widthPixels - spaceSides) / 4
                    val height =
                        (itemSize - context.resources.getDimension(R.dimen.item_photo_security_container_margin) * 2) * 1.333
                    // Rows are the item count divided by four and rounded up: 4 items give 1 row,
                    // 5 give 2, 9 give 3.
                    val numberOfRows = ceil(listLength / 4.0f)
                    val totalHeight = (height * numberOfRows + spacing * 2 * numberOfRows)
                    // The height goes on this FrameLayout's own layout params. With a 1080 px
                    // width and 16 px side and 8 px item margins, 5 items give about 327.9 per row
                    // over 2 rows, so 655.9 + 32 = 687.9, stored as 687.
                    layoutParams.height = totalHeight.toInt()
                    // Needed because setting layoutParams.height in place does not trigger a new
                    // layout.
                    parent.requestLayout()
                }
            }
        }
    }
}
