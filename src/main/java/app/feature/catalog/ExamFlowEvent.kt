package app.feature.catalog

/**
 * The connect code repository's supertype, as its declaration names it in this package; no file declared it,
 * and nothing reads a member of it.
 */
interface ExamFlowEvent
