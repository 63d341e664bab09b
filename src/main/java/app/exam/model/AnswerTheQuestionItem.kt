package app.exam.model

/**
 * The item of the answer-the-question template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class AnswerTheQuestionItem(itemId: String) : ItemState(itemId)
