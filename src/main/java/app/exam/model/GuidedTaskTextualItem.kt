package app.exam.model

/**
 * The item of the guided textual task template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class GuidedTaskTextualItem(itemId: String) : ItemState(itemId)
