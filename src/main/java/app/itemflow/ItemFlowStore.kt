package app.itemflow

/**
 * What the room scan's journey store is handed and does not keep (no file declared it; the
 * journey store names it ItemFlowHelper, the room scan's definitions build it with no arguments).
 */
class ItemFlowStore
