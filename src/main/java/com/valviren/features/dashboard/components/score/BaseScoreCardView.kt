/*
 * A Material card that inflates the score panel layout into itself and renders a
 * BaseScoreCardViewState through data binding. Init binds a placeholder state and styles the card
 * from the theme; setState then swaps the bound state and the enabled flag together.
 */
package com.valviren.features.dashboard.components.score

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.dashboard.databinding.ScorePanelBinding
import features.DimenIds
import features.ThemeAttrs
import app.scorecard.BaseScoreCardViewState
import app.scorecard.ScoreCardTitleState
import app.scorecard.StatusInfoState
import app.scorecard.TextShieldState

open class BaseScoreCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    val binding: ScorePanelBinding = ScorePanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Placeholder with empty texts and a zero resource, so the binding has values before
        // setState is called.
        binding.setPanel(BaseScoreCardViewState(
            false,
            null,
            "",
            ScoreCardTitleState(""),
            TextShieldState("", 0),
            StatusInfoState("")
        ))
        val array: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(ThemeAttrs.colorSurface))
        // Magenta only shows if the theme leaves colorSurface unset.
        setCardBackgroundColor(array.getColor(0, Color.MAGENTA))
        radius = resources.getDimension(DimenIds.card_corner_radius)
    }

    fun setState(state: BaseScoreCardViewState?) {
        binding.setPanel(state)
        // A null state leaves the card enabled; otherwise the state's isEnabled decides.
        isEnabled = state?.isEnabled ?: true
    }
}
