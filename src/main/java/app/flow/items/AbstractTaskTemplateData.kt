package app.flow.items

/**
 * A writing item's template data as `ComposeTaskMapper` gives it (written from the mapper, which returns the
 * answer-the-question or the have-a-chat data under it; no file declared it).
 */
interface AbstractTaskTemplateData
