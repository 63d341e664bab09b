package app.exam.model

/**
 * The item of the listening template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class ListeningItem(itemId: String) : ItemState(itemId)
