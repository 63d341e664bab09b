package app.exam.model

import app.compose.view.HeaderMultimap

/**
 * Wraps the next item source, which is also passed to the HeaderMultimap base.
 */
class NextRecommendationState(
    val nextRecommendation: ItemSource
) : HeaderMultimap(nextRecommendation)
