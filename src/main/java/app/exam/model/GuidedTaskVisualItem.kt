package app.exam.model

/**
 * The item of the guided visual task template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class GuidedTaskVisualItem(itemId: String) : ItemState(itemId)
