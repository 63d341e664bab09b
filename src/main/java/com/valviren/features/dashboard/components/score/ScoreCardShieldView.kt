/*
 * Draws a score-card shield: a background image plus either an icon or a text label, picked by the
 * type of SizedItem given to setState. The stored default, "?" on the teal shield, is never pushed
 * to the binding, so the layout shows its own content until the first setState.
 */
package com.valviren.features.dashboard.components.score

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.ViewScoreCardShieldBinding
import app.events2.DrawableIds
import app.scorecard.IndexedSize
import app.scorecard.SizedItem
import app.scorecard.TextShieldState

class ScoreCardShieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var state: SizedItem? = TextShieldState("?", DrawableIds.ic_shield_score_card_teal)

    private val binding: ViewScoreCardShieldBinding =
        ViewScoreCardShieldBinding.inflate(LayoutInflater.from(context), this)

    fun setState(newState: SizedItem?) {
        // A null stored state always rebuilds; otherwise a state whose hash equals the stored one
        // is skipped.
        if (state == null || state?.hashCode() != newState.hashCode()) {
            // size is used as the background's drawable resource; a null state sets nothing, so
            // icon and text keep their last look.
            if (newState != null) binding.ivShiedBg.setImageResource(newState.size)
            when (newState) {
                is IndexedSize -> {
                    // index is used as the icon's drawable resource.
                    binding.ivShieldIcon.setImageResource(newState.index)
                    // Icon and text are mutually exclusive: one is GONE while the other is
                    // VISIBLE.
                    binding.tvShieldText.visibility = View.GONE
                    binding.ivShieldIcon.visibility = View.VISIBLE
                }
                is TextShieldState -> {
                    binding.tvShieldText.text = newState.textValue
                    binding.ivShieldIcon.visibility = View.GONE
                    binding.tvShieldText.visibility = View.VISIBLE

                }
                null -> Unit
            }
            state = newState
        }
    }
}
