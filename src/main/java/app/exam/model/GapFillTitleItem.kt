package app.exam.model

/**
 * The item of the gap-fill title template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class GapFillTitleItem(itemId: String) : ItemState(itemId)
