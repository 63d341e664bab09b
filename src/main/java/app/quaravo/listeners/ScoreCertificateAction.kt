package app.quaravo.listeners

import app.scoredisplay.binding.ScoreDisplayBaseBinding

/**
 * ScreenFactory's case 26, moved out (the merged class stays held): the score display's
 * get-certificate card hands its click to the bound view model (its certificate action,
 * onAssessmentClick, there named backTileButtonClicked).
 */
class ScoreCertificateAction(private val binding: ScoreDisplayBaseBinding) : () -> Unit {
    override fun invoke() {
        binding.viewModel?.onAssessmentClick()
    }
}
