package app.exam.model

/**
 * The item of the have-a-chat template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class HaveAChatItem(itemId: String) : ItemState(itemId)
