package app.exam.model

/** A section of the exam as the sitting's progress names it. */
interface ExamSectionState {
    val id: String
    val index: Int
    val type: QuestionType
    val displayName: String
    val description: String?
}
