package app.exam.model

/** An item recommended to the candidate, with its place in the sitting. */
interface ItemSource
