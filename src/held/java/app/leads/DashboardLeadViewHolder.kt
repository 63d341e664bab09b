package app.leads

import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.databinding.LeadCardBinding
import app.ralletro.ViewClickListener

/**
 * View Holder implementation which handles properly passing [DashboardLeadHandler] data into the
 * binding variable required by the layout.
 */
class DashboardLeadViewHolder(private val binding: LeadCardBinding) : CardViewHolder(binding.root) {
    private var lastClickTime = 0L
    private var currentItem: DashboardLeadHandler? = null
    /**
     * Created once for each holder and reused on every bind, so binding does not allocate a new
     * listener.
     */
    private val clickListener: ViewClickListener = ViewClickListener(this, 7)

    companion object

    override fun bind(item: CardItem) {
        // The cast throws if the item is not a DashboardLeadHandler.
        currentItem = item as DashboardLeadHandler
        binding.lead = item.dashboardLead
        binding.clickListener = clickListener
    }
}
