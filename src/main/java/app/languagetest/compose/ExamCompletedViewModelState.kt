package app.languagetest.compose

/**
 * The exam-completed screen's state: loading until the score delivery duration is fetched, then
 * [ExamCompletedContent].
 */
sealed class ExamCompletedViewModelState

object ExamCompletedLoading : ExamCompletedViewModelState()
