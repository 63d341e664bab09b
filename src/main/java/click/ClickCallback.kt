package click

import android.view.View
import ui.toggle.OnVoucherActionListener

/**
 * A bound view's click, handed to its binding as the action [sourceId] (the developer options
 * dialog's buttons). Written from ItemEditBinding's calls; no file held it.
 */
class ClickCallback(private val listener: OnVoucherActionListener, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onAction(sourceId, view)
    }
}
