/*
 * Builds the score card view state for one dashboard sitting and picks the corner icon, headline
 * string and shield drawable by the sitting's assessment skill type. It reads the data from a
 * FragmentObserver that must really be a SittingItemViewModelImpl. The three branches share one
 * shape: the title comes from a string resource id derived from the CEFR score, the shield text is
 * the ES score, and the panel text embeds the formatted sitting date. Any other skill type throws.
 */
package app.dashboard.sitting

import android.content.Context
import androidx.core.content.ContextCompat
import app.events2.DashboardStrings
import app.events2.DrawableIds
import app.flow.sittings.TestFormat as DashboardTestFormat
import app.formatting.formatDate
import app.scorecard.BaseScoreCardViewState
import app.scorecard.ScoreCardTitleState
import app.scorecard.TextShieldState
import app.scorecard.TextWithNavigationState
import com.bumptech.glide.c_2
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * Map [DashboardComponentData] to cards.
 *
 */
object SittingCardMapper {

    /**
     * Every supported branch returns an enabled card, and the panel uses the same string resource
     * for every format, filled with date.formatDate(). The ES score is shown through toString, so
     * the shield shows that type's default text form.
     */
    fun toDashboardComponent(
        context: Context,
        viewModel: FragmentObserver
    ): BaseScoreCardViewState {

        // This cast is unchecked, so any other FragmentObserver implementation throws
        // ClassCastException before a card is built.
        val sittingData = (viewModel as SittingItemViewModelImpl).data

        // isCertifiable is not read here, so certifiable and uncertifiable sittings of the same
        // format get identical card content.
        return when (sittingData.assessmentSkillType) {
            // Writing sitting: writing corner icon, written-test headline and the blue solo
            // shield.
            DashboardTestFormat.WRITING -> BaseScoreCardViewState(
                isEnabled = true,
                cornerIcon = ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_writing_dashboard
                ),
                headline = context.getString(DashboardStrings.component_sitting_card_header_written),
                titleState = ScoreCardTitleState(
                    context.getString(
                        c_2.s(
                            sittingData.cefrScore
                        )
                    )
                ),
                shieldState = TextShieldState(
                    sittingData.esScore.toString(),
                    DrawableIds.shield_solo_blue
                ),
                panelState = TextWithNavigationState(
                    context.getString(
                        DashboardStrings.component_sitting_card_panel_text,
                        sittingData.date.formatDate()
                    )
                )
            )
            // Speaking sitting: same layout as writing, differing only in the purple speaking
            // icon, the spoken headline and the bright purple shield.
            DashboardTestFormat.SPEAKING -> BaseScoreCardViewState(
                isEnabled = true,
                cornerIcon = ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_speaking_dashboard_purple
                ),
                headline = context.getString(DashboardStrings.component_sitting_card_header_spoken),
                titleState = ScoreCardTitleState(
                    context.getString(
                        c_2.s(
                            sittingData.cefrScore
                        )
                    )
                ),
                shieldState = TextShieldState(
                    sittingData.esScore.toString(),
                    DrawableIds.ic_shield_score_card_bright_purple
                ),
                panelState = TextWithNavigationState(
                    context.getString(
                        DashboardStrings.component_sitting_card_panel_text,
                        sittingData.date.formatDate()
                    )
                )
            )
            // Core skills sitting: bullseye icon and teal shield. Any format not matched by these
            // three branches, UNKNOWN included, reaches the else branch, which throws a plain
            // Throwable.
            DashboardTestFormat.CORE_SKILLS -> BaseScoreCardViewState(
                isEnabled = true,
                cornerIcon = ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_coreskills_bullseye_dashboard
                ),
                headline = context.getString(DashboardStrings.component_sitting_card_header_coreskills),
                titleState = ScoreCardTitleState(
                    context.getString(
                        c_2.s(
                            sittingData.cefrScore
                        )
                    )
                ),
                shieldState = TextShieldState(
                    sittingData.esScore.toString(),
                    DrawableIds.ic_shield_score_card_teal
                ),
                panelState = TextWithNavigationState(
                    context.getString(
                        DashboardStrings.component_sitting_card_panel_text,
                        sittingData.date.formatDate()
                    )
                )
            )
            else -> throw(Throwable("Data can't be handled"))
        }
    }
}
