package app.languagetest.expandable

/**
 * The state of the exam's expandable area: idle, shown, hidden, expanded or collapsed.
 */
sealed class ExpandableState
