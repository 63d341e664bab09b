package app.exam.model

/**
 * The item of the gap-fill paragraph template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class GapFillParagraphItem(itemId: String) : ItemState(itemId)
