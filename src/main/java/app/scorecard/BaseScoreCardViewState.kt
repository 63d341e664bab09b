package app.scorecard

import android.graphics.drawable.Drawable

/**
 * score card state composed of elements
 */
data class BaseScoreCardViewState(
    val isEnabled: Boolean,
    val cornerIcon: Drawable?,
    val headline: String,
    val titleState: ScoreCardTitleState,
    val shieldState: SizedItem,
    val panelState: PanelState
)
