package app.exam.model

/**
 * The item of the read-aloud template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class ReadAloudItem(itemId: String) : ItemState(itemId)
