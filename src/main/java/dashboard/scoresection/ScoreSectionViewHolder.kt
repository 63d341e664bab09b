/*
 * Binds a score-section card item to its binding: first three score states, then a feedback model
 * whose click opens the popup menu. The holder keeps the bound item, and the menu listeners hold
 * the holder itself, so a click reaches whichever item is bound when it happens.
 */
package dashboard.scoresection

import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.databinding.ScoreCardsBindingBase
import app.events2.Strings
import app.scorecard.ScoreCardStateFactory
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import popup.FragmentTracker

class ScoreSectionViewHolder(
    private val binding: ScoreCardsBindingBase,
) : CardViewHolder(binding.root) {

    var item: FetchCertificateContinuation? = null

    private val title: String = binding.root.context.getString(Strings.score_section_title)

    /**
     * Kind 1 makes the menu's clicks dispatch by view id rather than reopen the menu.
     */
    val popupMenu: FragmentTracker = FragmentTracker(
        ScoreSectionMenuClickListener(this, 1),
        1
    )

    override fun bind(cardItem: CardItem) {
        // Any card item that does not implement FetchCertificateContinuation throws
        // ClassCastException here.
        val data = cardItem as FetchCertificateContinuation
        item = data
        val context = binding.root.context
        binding.setScoreOne(ScoreCardStateFactory.createCoreSkillsState(context, data.getCoreSkillsCard()))
        binding.setScoreTwo(ScoreCardStateFactory.createSpeakingState(context, data.getSpeakingCard()))
        binding.setScoreThree(ScoreCardStateFactory.createWritingState(context, data.getIxvaLor()))
        // The feedback row is flagged only when the core skills card holds scored data. The
        // speaking and writing cards play no part in this.
        val isScored = (data.getCoreSkillsCard().cardData is DashboardComponentData.ScoreSectionData.CoreSkillsCardData.ScoredData)
        binding.setFeedback(TextActionModel(isScored, title, ScoreSectionMenuClickListener(this, 0)))
        binding.executePendingBindings()
    }
}
