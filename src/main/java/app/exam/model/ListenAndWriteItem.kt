package app.exam.model

/**
 * The item of the dictation template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class ListenAndWriteItem(itemId: String) : ItemState(itemId)
