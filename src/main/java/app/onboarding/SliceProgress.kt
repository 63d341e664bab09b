package app.onboarding

/** How far the onboarding has moved: the current page and the fraction of the way to the next. */
data class SliceProgress(val fraction: Float, val page: Int)
