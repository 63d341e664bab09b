package app.dashboard.sitting

import android.view.View
import app.events2.StartReportDetailEvent

/**
 * A sitting card's click: opens the sitting's report. The merged `ViewClickListener`'s case 26, moved here (it calls
 * it); its `SittingItem` is the sitting's card item, its `sitting.sittingId` and `onSelected` the item's
 * `data.sittingId` and `onEventTriggered`.
 */
class SittingCardClickListener(private val item: SittingItemViewModelImpl) : View.OnClickListener {
    override fun onClick(view: View?) {
        val event = StartReportDetailEvent(item.data.sittingId)
        item.onEventTriggered.invoke(event)
    }
}
