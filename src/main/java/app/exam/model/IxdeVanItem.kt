package app.exam.model

/**
 * The item of the listen-and-repeat template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class IxdeVanItem(itemId: String) : ItemState(itemId)
