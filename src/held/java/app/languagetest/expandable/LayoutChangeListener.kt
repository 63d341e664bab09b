/*
 * Runs layout-dependent adjustments for several unrelated views and fragments through one
 * View.OnLayoutChangeListener. The kind picks the branch, and target is cast to the type that
 * branch expects, so a wrong pairing throws ClassCastException on the first layout. Kinds 0, 3, 4
 * and any kind above 5 remove the listener first and act only once. Kinds 1, 2 and 5 stay attached
 * and recompute on every layout change.
 */
package app.languagetest.expandable

import Sm.N_2
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.asLiveData
import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment
import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import com.valviren.features.talvenex.testpfccontainer.PFCExamFlowContainer
import com.google.android.material.navigation.NavigationBarItemView
import com.stripe.android.view.CardNumberTextInputLayout
import h.d_2
import kotlinx.coroutines.flow.filterNotNull
import popup.AnchoredPopup

class LayoutChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                with(target as ExpandableAreaFragment) {
                    // Expanded state triggers expand() and shown state triggers collapse(); idle,
                    // hidden and collapsed states leave the area as it is.
                    when (viewModel.currentState()) {
                        is ExpandedState -> expand()
                        is ShownState -> collapse()
                        IdleState,
                        HiddenState,
                        CollapsedState -> Unit
                    }
                }
            }
            1 -> {
                with(target as NavigationBarItemView) {
                    // Skipped while p is not visible or K is null; otherwise p's drawing rect is
                    // read into a fresh Rect, passed to setBounds, and then i(p, null) is called.
                    if (p.visibility == View.VISIBLE) {
                        K?.run {
                            Rect().run {
                                p.getDrawingRect(this)
                                setBounds(this)
                                i(p, null)
                            }
                        }
                    }
                }
            }
            2 -> {
                target as SearchView

                // Nothing changes until A's width is above 1.
                if (target.A.width > 1) {
                    val resources =
                        target.context.resources
                    val horizontalPadding =
                        target.t.paddingLeft
                    val rect = Rect()
                    val isRtl = target.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    var width = 0
                    // When T is set, the dropdown item icon width and its left text padding are
                    // added to width.
                    if (target.T) {
                        width += resources.getDimensionPixelSize(d_2.abc_dropdownitem_icon_width) +
                                resources.getDimensionPixelSize(d_2.abc_dropdownitem_text_padding_left)
                    }
                    target.r.run {
                        dropDownBackground.getPadding(rect)
                        // Example in LTR: horizontalPadding 16, background left padding 8 and
                        // width 0 give an offset of 16 - (8 + 0) = 8; in RTL the offset is just
                        // -8.
                        dropDownHorizontalOffset = if (isRtl) {
                            -rect.left
                        } else {
                            horizontalPadding - (rect.left + width)
                        }
                        // Continuing the example with A.width 300 and right padding 8: 300 + 8 + 8
                        // + 0 - 16 = 300.
                        dropDownWidth =
                            target.A.width + rect.left + rect.right +
                                    width - horizontalPadding
                    }
                }
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                with(target as CardNumberTextInputLayout) {
                    // P1 is detached from its current parent first, because addView rejects a view
                    // that still has a parent.
                    P1.run {
                        (parent as? ViewGroup)?.removeView(this)

                        // With no children this throws NoSuchElementException; otherwise the first
                        // child is used, and it must be a FrameLayout or the cast below throws.
                        when (childCount) {
                            0 -> throw NoSuchElementException(
                                "Sequence is empty.")
                            else -> getChildAt(0) ?: throw IndexOutOfBoundsException()
                        }.run layoutParams@ {
                            with(this@layoutParams as FrameLayout) {
                                addView(P1)

                                (P1.layoutParams as FrameLayout.LayoutParams).apply {
                                    // The child's width is only real after layout; a 600 px child
                                    // and a 40 px end-margin dimension give marginStart 560.
                                    marginStart =
                                        this@layoutParams.width - target.resources.getDimensionPixelSize(N_2.stripe_card_number_text_input_layout_progress_end_margin)
                                    topMargin =
                                        target.resources.getDimensionPixelSize(N_2.stripe_card_number_text_input_layout_progress_top_margin)
                                }.run { P1.layoutParams = this }
                            }
                        }
                    }
                }
            }
            4 -> {
                view.removeOnLayoutChangeListener(this)
                with(target as SecurityModePickerFragment) run@ {
                    // Content width is measured before error observation starts; the observer is
                    // bound to viewLifecycleOwner, and null errors are dropped.
                    SecurityModePickerFragment.measureContentWidth(this)
                    with(viewModel.errorFlow.filterNotNull().asLiveData()) {
                        observe(viewLifecycleOwner, errorObserver)
                    }
                }
            }
            5 -> {
                with(target as AnchoredPopup) {
                    IntArray(2).run {
                        // Only the x coordinate of the view's screen location is kept; the visible
                        // display frame is refreshed in place.
                        view.getLocationOnScreen(this)
                        anchorScreenX = this[0]
                    }
                    view.getWindowVisibleDisplayFrame(visibleDisplayFrame)
                }
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                PFCExamFlowContainer.adjustBottomSheetHeight(target as PFCExamFlowContainer)
            }
        }
    }
}
