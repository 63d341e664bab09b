package task.data

/**
 * One paragraph of a chat task's body (written from `ComposeTaskMapper`, which gives the item's time label as
 * it; no file declared it).
 */
typealias ParagraphData = String
