/*
 * Displays a list of ItemSyveRex entries and sizes each card so that four fit across the screen at
 * a 3:4 width-to-height ratio. The size is computed once per view holder from the display width.
 * Binding then only passes the item to the generated binding.
 */
package app.syverex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.sytarel.SyveRexItemBinding
import com.valviren.R.dimen as SytarelDimens
import org.koin.core.context.GlobalContext
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex

internal class SyveRexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter only stores the list; no change notification is sent from here.
     */
    var items: List<ItemSyveRex> = emptyList()
        set(value) {
            field = value
        }

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val holder = holder as ItemViewHolder
        val item = items[position]
        holder.binding.setItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentContext = parent.getContext()
        val inflater = LayoutInflater.from(parentContext)
        val binding = SyveRexItemBinding.inflate(inflater, parent, false)
        val itemView = binding.root
        val italParams = itemView.layoutParams as ViewGroup.MarginLayoutParams

        // Calculate proportional width
        val parentWidth = SytarelDimens.image_photo_security_grid_view_side_margin
        val koin = GlobalContext.get()
        // Doubled to account for the margin on both sides of the grid.
        val gridParentwidth = parentContext.resources.getDimension(parentWidth) * 2
        val displayMetrics = parentContext.resources.displayMetrics

        val totalWidth = displayMetrics.widthPixels - gridParentwidth
        val cardMargin = parentContext.resources.getDimension(SytarelDimens.item_photo_security_container_margin)

        // For example, a 1080px display with a 24px side margin leaves 1032px. A quarter of that
        // is 258px. Subtracting a 8px card margin twice gives 242px wide and 322px high.
        val elementWidth = (totalWidth / 4) - cardMargin - cardMargin

        // Apply width and maintain aspect ratio for height
        italParams.width = elementWidth.toInt()
        // Para un factor de 0.75: Width * 1.333 (o Width * (1 / 0.75))
        val heightFactor = 1.333 // w:h = 3:4
        italParams.height = (elementWidth * heightFactor).toInt()

        // Apply the changes to the layout parameters
        itemView.layoutParams = italParams

        return ItemViewHolder(binding)
    }
}
