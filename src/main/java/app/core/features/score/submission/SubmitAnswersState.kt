package app.core.features.score.submission

/** What submitting the answers came to, handed to the screen once (written from SubmitAnswersFragment's cases). */
abstract class SubmitAnswersState {
    object Completed : SubmitAnswersState()

    object Failed : SubmitAnswersState()

    object Share : SubmitAnswersState()
}
