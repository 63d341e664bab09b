/*
 * Turns the items list into rows: getItemViewType picks header or entry for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to its
 * holder's onAction.
 */
package app.sandbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

/**
 * The sandbox's list (SandboxHostFragment): a header row for a [SectionHeader], a clickable row
 * for a [SandboxEntry]. Written from the host's calls; no file held it.
 */
class SandboxAdapter : RecyclerView.Adapter<ActionViewHolder>() {
    /**
     * Assigning a new list calls no notify method here, so the caller has to refresh the adapter
     * itself.
     */
    var items: List<SandboxItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Any item that is not a SandboxEntry, a SectionHeader for example, gets the header type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is SandboxEntry) ENTRY else HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ENTRY) {
            EntryViewHolder(inflater.inflate(R.layout.item_sandbox_list_entry, parent, false))
        } else {
            HeaderViewHolder(inflater.inflate(R.layout.item_sandbox_list_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.onAction(items[position])
    }

    private class HeaderViewHolder(itemView: View) : ActionViewHolder(itemView) {
        override fun onAction(item: SandboxItem) = Unit
    }

    private class EntryViewHolder(itemView: View) : ActionViewHolder(itemView) {
        override fun onAction(item: SandboxItem) {
            // The cast holds because only ENTRY positions, which hold a SandboxEntry, are given
            // this holder type.
            val entry = item as SandboxEntry
            (itemView as TextView).text = entry.name
            // The listener is replaced on each bind, so a recycled row runs the action of the
            // entry it now shows.
            itemView.setOnClickListener { entry.action() }
        }
    }

    private companion object {
        const val HEADER = 0
        const val ENTRY = 1
    }
}
