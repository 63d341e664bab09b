/*
 * A FrameLayout that shows security items in a horizontally scrolling RecyclerView grid sized from
 * the screen width. setGridViewUIData binds the list and chooses the span. It gives the list a new
 * adapter, fades the list in, and after layout sets the RecyclerView's height from the row count
 * in the data.
 */
package com.valviren.features.sytarel.photosecuritygrid

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.sytarel.SyveRexListBinding
import app.sytarel.photos.GridViewUIData
import com.valviren.R
import app.syverex.SyveRexAdapter

class ScrollableSyveRexGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SyveRexListBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and then added, so the root gets FrameLayout's default layout
        // params rather than any set on it in XML.
        binding = SyveRexListBinding.inflate(inflater, null, false)
        addView(binding.root)
    }

    fun setGridViewUIData(gridViewUIData: GridViewUIData?) {
        // A null data object or a null list leaves the view untouched.
        gridViewUIData?.listOfSecurityItems?.let { imageList ->
            binding.items = imageList
            val numberOfRows = gridViewUIData.numberOfRows
            // Up to four items fit in a single row.
            val span = if (imageList.size > 4) numberOfRows else 1
            // In a horizontal GridLayoutManager the span count is the number of rows. So 6 items
            // with numberOfRows 2 form two rows that scroll sideways, while 3 items stay in one
            // row.
            val layoutManager = GridLayoutManager(
                context,
                span,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.recyclerView.let {
                it.layoutManager = layoutManager
                if (imageList.isNotEmpty()) {
                    // Each call creates a new adapter, replacing the previous one.
                    it.adapter = SyveRexAdapter().apply {
                        items = imageList
                    }
                    it.isVisible = true
                    // Fades from the current alpha to 1 over the platform's long animation time,
                    // so a list hidden earlier by the empty branch becomes visible again.
                    ObjectAnimator.ofPropertyValuesHolder(
                        it,
                        PropertyValuesHolder.ofFloat(ALPHA, it.alpha, 1f)
                    ).apply {
                        interpolator = DecelerateInterpolator()
                        duration =
                            resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                        start()
                    }
                    // Runs once the view has been laid out, or at once if it already is. Example:
                    // width 1080 px, side margin 16 px, item margin 8 px gives item size
                    // (1080−32)/4 = 262 and height (262−16)×1.333 ≈ 327.9. With numberOfRows 2 the
                    // total is 655.9 + 8×2×2 = 687.9, truncated to 687.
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
                        val totalHeight =
                            (height * numberOfRows + spacing * numberOfRows * 2)
                        binding.recyclerView.layoutParams.height = totalHeight.toInt()
                        // Changing layoutParams.height in place does not by itself request a
                        // layout, so the parent is asked to lay out again.
                        parent.requestLayout()
                    }

                } else {
                    // An empty list is hidden by alpha only; the layout manager is still replaced
                    // and any earlier adapter stays attached.
                    it.alpha = 0f
                }
            }
        }
    }
}
