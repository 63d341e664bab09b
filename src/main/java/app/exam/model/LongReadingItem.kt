package app.exam.model

/**
 * The item of the triple long reading template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class LongReadingItem(itemId: String) : ItemState(itemId)
