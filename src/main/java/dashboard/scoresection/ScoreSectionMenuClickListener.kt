/*
 * Routes a click by its kind. Kind 0 opens the holder's popup menu on the clicked view. Any other
 * kind maps the view's id to the matching callback on the holder's current item.
 */
package dashboard.scoresection

import android.view.View
import app.events2.ViewIds

class ScoreSectionMenuClickListener(
    private val holder: ScoreSectionViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.popupMenu.show(view)
            else -> when (view.id) {
                // If no item is bound yet, or the id matches none of these branches, the click
                // does nothing.
                ViewIds.tv_logout -> holder.item?.onLogoutClicked()
                ViewIds.tv_help -> holder.item?.onHelpClicked()
                ViewIds.tv_popup_menu_account -> holder.item?.onAccountClicked()
                ViewIds.tv_store -> holder.item?.onStoreClicked()
                ViewIds.tv_privacy_policy -> holder.item?.onPrivacyPolicyClicked()
                ViewIds.tv_test_guide -> holder.item?.onTestGuideClicked()
                ViewIds.tv_our_rules -> holder.item?.onOurRulesClicked()
            }
        }
    }
}
