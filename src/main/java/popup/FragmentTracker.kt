package popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.valviren.R

/**
 * The dashboard's menu popup: [show] opens the menu's entries under the anchor, and a tap on an
 * entry closes it and goes to [listener], which tells the entries apart by their ids. [kind] is the
 * menu its callers open (1, the dashboard's menu).
 */
class FragmentTracker(private val listener: View.OnClickListener, val kind: Int) {

    fun show(anchor: View) {
        val content = LayoutInflater.from(anchor.context).inflate(R.layout.popup_dashboard_menu, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (id in ENTRIES) {
            ViewCompat.requireViewById<View>(content, id).setOnClickListener {
                popup.dismiss()
                listener.onClick(it)
            }
        }
        popup.showAsDropDown(anchor)
    }

    private companion object {
        val ENTRIES = intArrayOf(
            R.id.tv_popup_menu_account, R.id.tv_store, R.id.tv_help, R.id.tv_test_guide,
            R.id.tv_privacy_policy, R.id.tv_our_rules, R.id.tv_logout,
        )
    }
}
