package app.leads

import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.databinding.LeadCardBinding
import android.os.SystemClock
import android.view.View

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
    private val clickListener = View.OnClickListener {
        // Ignores clicks that arrive within 1000 ms of the last accepted one (the merged ViewClickListener's case 7).
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            currentItem?.reset()
        }
    }

    companion object {}

    override fun bind(item: CardItem) {
        // The cast throws if the item is not a DashboardLeadHandler.
        currentItem = item as DashboardLeadHandler
        binding.setLead(item.dashboardLead)
        binding.setClickListener(clickListener)
    }
}
