/*
 * Lays out a three-row RecyclerView with a given item decoration and measures how much vertical
 * space the decoration adds to each row. BottomSpacingDecoration should space every row but the
 * last unless asked to include it, and null should add no decoration at all. FormsItemDecoration
 * should give each row its margin above and below, and the last row its margin plus room for the
 * button container.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.adapter.FormsItemDecoration
import app.recyclerview.addDecorationIfNotNull
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingDecorationsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Lays out a list of three plain rows with [decoration] and returns each row's offsets. */
    private fun offsets(decoration: RecyclerView.ItemDecoration?): List<Rect> {
        // Each row is exactly 10 px tall and the list is 100 by 1000 px with exact measure specs,
        // so all three rows are laid out and any extra height comes from the decoration.
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(100, 10)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // With null nothing is added, giving offsets of zero.
        list.addDecorationIfNotNull(decoration)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 100, 1000)
        // The decorated height minus the 10 px row is the total vertical offset; it is stored as
        // the bottom of a zero rect. For example, bounds of 18 px give 8.
        return (0 until list.childCount).map { i ->
            Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(i), it) }
                .let { Rect(0, 0, 0, it.height() - 10) }
        }
    }

    @Test
    fun bottomSpacingLeavesOutTheLastRowUnlessAskedToIncludeIt() {
        // Spacing 8 gives 8, 8 and 0 when the last row is left out, and 8 for all three rows when
        // it is included.
        assertEquals(listOf(8, 8, 0), offsets(BottomSpacingDecoration(8, includeLastItem = false)).map { it.bottom })
        assertEquals(listOf(8, 8, 8), offsets(BottomSpacingDecoration(8, includeLastItem = true)).map { it.bottom })
        assertEquals(listOf(0, 0, 0), offsets(null).map { it.bottom })
    }

    @Test
    fun formsDecorationGivesTheLastRowRoomForTheButtonContainer() {
        // Both values are read from the app's dimension resources, so the expected offsets follow
        // the resources rather than fixed numbers.
        val margin = context.resources.getDimensionPixelSize(R.dimen.forms_recycler_item_padding)
        val container = context.resources.getDimensionPixelSize(R.dimen.forms_button_container)
        // Vertical extra of each row: its top margin plus its bottom space.
        assertEquals(listOf(2 * margin, 2 * margin, margin + container), offsets(FormsItemDecoration()).map { it.bottom })
    }
}
