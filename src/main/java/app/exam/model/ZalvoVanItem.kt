package app.exam.model

/**
 * The item of the gap-fill chat template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class ZalvoVanItem(itemId: String) : ItemState(itemId)
