/*
 * Shows a tooltip popup over the bottom navigation item learn_fragment_dest, then continues the
 * dashboard setup. run fetches the message from the fragment's view model and returns if it is
 * null or empty, in which case nothing below runs, dashboardSetup included. Otherwise it waits for
 * the next global layout, anchors the popup to the item's view, saves the shown flag and time to
 * preferences, and launches dashboardSetup.
 */
package dashboard.host

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.events2.LocalStorage
import app.events2.ReportLayouts
import com.valviren.R.id as ViewIds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TooltipSetupCoroutine(
    private val fragment: DashboardHostFragment,
    private val bottomNavigationView: BottomNavigationView,
    private val preferences: LocalStorage,
) {
    suspend fun run() {
        val tooltipMessage = fragment.viewModel.fetchTooltipMessage() as String?

        if (tooltipMessage.isNullOrEmpty()) return

        bottomNavigationView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so that it runs once, since global layout
                    // fires on every later layout pass.
                    bottomNavigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The menu item's id is used as the id of the item's view inside the bottom
                    // navigation.
                    val target = bottomNavigationView.findViewById<View>(
                        bottomNavigationView.menu
                            .findItem(ViewIds.learn_fragment_dest)
                            .itemId,
                    )
                    if (target != null) {
                        val tooltipView = LayoutInflater.from(fragment.requireContext()).inflate(
                            ReportLayouts.tooltip_layout,
                            bottomNavigationView,
                            false,
                        )
                        (tooltipView.findViewById<TextView>(ViewIds.tooltip_text))!!
                            .text = tooltipMessage

                        val popup = PopupWindow(
                            tooltipView,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // With a background set, a touch outside dismisses the popup, and
                            // taking no focus leaves input with the screen beneath.
                            isOutsideTouchable = true
                            isFocusable = false
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        // Posting defers the read until the target has been placed on screen.
                        target.post {
                            val location = IntArray(2)
                            target.getLocationOnScreen(location)
                            // For example, a target at x=300 that is 120 wide, with a tooltip
                            // measured at 200 wide, gives centerX = 300 + 60 - 100 = 260.
                            val centerX = location[0] + (target.width / 2) -
                                (tooltipView.measuredWidth / 2)
                            // The y offset lifts the popup above the drop-down position by 64dp,
                            // which is 160 px at density 2.5.
                            popup.showAsDropDown(
                                target,
                                -centerX,
                                -(64 * target.resources.displayMetrics.density).toInt(),
                            )
                        }
                    }

                    // These keys are written whether or not the target view was found.
                    preferences.prefs.edit()
                        .putBoolean("IS_TOOLTIP_SHOWN", true)
                        .putLong("TOOLTIP_TIMESTAMP", System.currentTimeMillis())
                        .apply()

                    // GlobalScope ties this launch to no lifecycle.
                    GlobalScope.launch {
                        fragment.dashboardSetup()
                    }
                }
            },
        )
    }
}
