/*
 * Handles clicks of the account menu: mode 0 maps the clicked view's id to one menu event and
 * hands it to the holder's listener, while any other mode passes the view to the holder's click
 * handler.
 */
package app.account.menu

import app.events2.AccountAction
import app.events2.HelpAction
import app.events2.LogoutAction
import app.events2.OpenPrivacyPolicyEvent
import app.events2.OpenSupportEvent
import app.events2.OpenTestGuideEvent
import app.events2.OpenTestRulesEvent
import app.events2.ViewIds
import android.view.View

/**
 * Click listener of the account menu; mode 0 dispatches the clicked item,
 * any other mode forwards the click to the holder's click handler.
 */
class AccountMenuClickListener(
    val inlined: AccountMenuViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The mode is fixed at construction, so one instance always takes the same branch.
        when (mode) {
            0 -> {
                // The ids are compared in order; an id outside the seven listed sends nothing, and
                // a null menuListener drops the event.
                val viewId = view.id
                if (viewId == ViewIds.tv_logout) {
                    inlined.menuListener?.callback(LogoutAction)
                } else if (viewId == ViewIds.tv_help) {
                    inlined.menuListener?.callback(HelpAction)
                } else if (viewId == ViewIds.tv_popup_menu_account) {
                    inlined.menuListener?.callback(AccountAction)
                } else if (viewId == ViewIds.tv_store) {
                    // The store item sends OpenSupportEvent.
                    inlined.menuListener?.callback(OpenSupportEvent)
                } else if (viewId == ViewIds.tv_privacy_policy) {
                    inlined.menuListener?.callback(OpenPrivacyPolicyEvent)
                } else if (viewId == ViewIds.tv_test_guide) {
                    inlined.menuListener?.callback(OpenTestGuideEvent)
                } else if (viewId == ViewIds.tv_our_rules) {
                    inlined.menuListener?.callback(OpenTestRulesEvent)
                }
            }
            else -> inlined.clickHandler.show(view)
        }
    }
}
