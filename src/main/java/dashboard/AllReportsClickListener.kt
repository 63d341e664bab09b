/*
 * Handles clicks for AllReportsFragment, with type choosing the behaviour. Type 0 shows the
 * fragment's navigationHandler anchored on the clicked view, and type 1 navigates to core skills
 * from the current destination. Any other type dispatches on the clicked view's id to a logout
 * confirmation, help, the account screen, the support page, or an external link read from a string
 * resource.
 */
package dashboard

import android.view.View
import app.events2.ViewIds
import app.events2.DashboardStrings
import links.ExternalLinkOpener
import m.d0.a_2
import app.activity.openSupportPage
import app.activity.showLogOutConfirmationDialog
import app.ui.components.getNavigationContainer
import com.valviren.features.dashboard.allreports.AllReportsFragment

class AllReportsClickListener(val fragment: AllReportsFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.navigationHandler.show(v!!)
            }
            1 -> {
                // Throws if the navigation container has no current back stack entry, because its
                // destination id is passed as the starting point.
                fragment.dependencyLazy.value.navigateToCoreSkills(fragment.getNavigationContainer(), fragment.getNavigationContainer().currentBackStackEntry!!.destination.id)
            }
            else -> {
                // The view must be non-null here, and an id not listed below is silently ignored.
                when (v!!.id) {
                    ViewIds.tv_logout -> {
                     // The dialog receives AllReportsInvoker type 2, which calls emitLogoutAction
                     // when invoked.
                     fragment.requireActivity().showLogOutConfirmationDialog(AllReportsInvoker(fragment, 2))
                    }
                     ViewIds.tv_help -> {
                        a_2.h0(fragment.requireActivity())
                     }
                    ViewIds.tv_popup_menu_account -> {
                      fragment.onAccountClicked()
                    }
                    ViewIds.tv_store -> {
                        fragment.requireActivity().openSupportPage()
                    }
                    ViewIds.tv_privacy_policy -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.privacy_policy_link))
                    }
                    ViewIds.tv_test_guide -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_guide_link))

                    }
                    ViewIds.tv_our_rules -> {
                        ExternalLinkOpener.open(fragment.requireActivity(), fragment.getString(DashboardStrings.test_rules_link))
                    }

                }
            }
        }
    }
}
