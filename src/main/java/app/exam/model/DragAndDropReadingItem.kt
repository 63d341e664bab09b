package app.exam.model

/**
 * The item of the drag-and-drop reading template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class DragAndDropReadingItem(itemId: String) : ItemState(itemId)
