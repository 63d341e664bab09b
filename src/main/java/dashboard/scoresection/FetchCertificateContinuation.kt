/*
 * Declares what a score-section card supplies: the view models of its speaking, core-skills and
 * writing score cards, with getIxvaLor giving the writing one, and a no-argument handler for each
 * menu entry.
 */
package dashboard.scoresection

import app.dashboard.CardItem
import app.dashboard2.CoreSkillsScoreCardViewModel
import ixvalor.WritingScoreCardViewModel
import ui.speakingscore.SpeakingScoreCardViewModel

/**
 * The score section's card: its three score cards and its menu's entries.
 */
interface FetchCertificateContinuation : CardItem {
    fun getSpeakingCard(): SpeakingScoreCardViewModel
    fun getCoreSkillsCard(): CoreSkillsScoreCardViewModel
    fun getIxvaLor(): WritingScoreCardViewModel
    fun onLogoutClicked()
    fun onStoreClicked()
    fun onHelpClicked()
    fun onTestGuideClicked()
    fun onPrivacyPolicyClicked()
    fun onOurRulesClicked()
    fun onAccountClicked()
}
