/*
 * Shows one of five bottom-panel layouts on a score card, chosen by the type of PanelState handed
 * to setState. All five bindings are inflated once without being attached. Each setState clears
 * the frame, fills the matching binding's text or click actions and adds only that root, so the
 * frame holds at most one panel. A hash comparison against the last applied state skips the
 * rebuild when nothing changed, and init starts on the double-buttons panel with no-op actions.
 */
package com.valviren.features.dashboard.components.score

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import databinding.ViewCardPanelDoublebtnsBinding
import databinding.ViewCardPanelLockedBinding
import databinding.ViewCardPanelSinglebtnBinding
import databinding.ViewCardPanelStatusinfoBinding
import app.dashboard.databinding.TitleTextBinding as ViewCardPanelTextWithNavigationBinding
import app.scorecard.PanelState as CardBottomPanelState
import app.scorecard.DoubleButtonsState
import app.scorecard.LockedState
import app.scorecard.SingleButtonState
import app.scorecard.StatusInfoState
import app.scorecard.TextWithNavigationState

class CardBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last applied state; null only after setState(null).
     */
    private var state: CardBottomPanelState? = null

    private val doubleButtonsBinding =
        ViewCardPanelDoublebtnsBinding.inflate(LayoutInflater.from(context), this, false).apply {
            // Gives both buttons the width of the wider one once they are measured.
            root.doOnPreDraw {
                // For example, widths of 120 and 180 px give both buttons 180 px.
                val buttonWidth = maxOf(btnCertificate.width, btnTestAgain.width)
                btnCertificate.setWidth(buttonWidth)
                btnTestAgain.setWidth(buttonWidth)
            }
        }
    private val statusInfoBinding = ViewCardPanelStatusinfoBinding.inflate(LayoutInflater.from(context), this, false)
    private val singleButtonBinding = ViewCardPanelSinglebtnBinding.inflate(LayoutInflater.from(context), this, false)
    private val lockedBinding = ViewCardPanelLockedBinding.inflate(LayoutInflater.from(context), this, false)
    private val navigationBinding = ViewCardPanelTextWithNavigationBinding
        .inflate(LayoutInflater.from(context), this, false)

    init {
        // Empty actions and a null certifiable flag, which leaves the certificate button selected.
        setState(DoubleButtonsState({}, {}, null))
    }

    fun setState(newState: CardBottomPanelState?) {
        // On a null stored state, state?.hashCode() is null while newState.hashCode() is 0 even
        // for null, so every call rebuilds, including setState(null).
        if (state?.hashCode() != newState.hashCode()) {
            // Each root is reused across rebuilds, and a view can have only one parent, so the old
            // panel must be removed before any root is added again.
            removeAllViews()
            when (newState) {
                is LockedState -> {
                    lockedBinding.tvLockedHint.text = newState.text
                    addView(lockedBinding.root)
                }
                is SingleButtonState -> {
                    singleButtonBinding.btnSingleAction.text = newState.text
                    // Replaced on every rebuild so the click calls the newest state's action.
                    singleButtonBinding.btnSingleAction.setOnClickListener {
                        newState.onBtnClicked()
                    }
                    addView(singleButtonBinding.root)
                }
                is StatusInfoState -> {
                    statusInfoBinding.tvStatus.text = newState.text
                    addView(statusInfoBinding.root)
                }
                is DoubleButtonsState -> {
                    doubleButtonsBinding.btnCertificate.setOnClickListener {
                        newState.onCertificateClicked()
                    }
                    doubleButtonsBinding.btnTestAgain.setOnClickListener {
                        newState.onTestAgainClicked()
                    }
                    // Selected when the flag is false or null; only an explicit true unselects it.
                    doubleButtonsBinding.btnCertificate.isSelected = newState.isSittingCertifiable != true
                    addView(doubleButtonsBinding.root)
                }
                is TextWithNavigationState -> {
                    navigationBinding.setTitleState(newState)
                    addView(navigationBinding.root)
                }
                // A null state leaves the frame empty.
                null -> Unit
            }
            state = newState
        }
    }

}
