/*
 * Hands the next ItemSource up to RecommendationEvent, which is imported here as HeaderMultimap.
 */
package app.exam.model

import app.exam.model.RecommendationEvent as HeaderMultimap

class NextRecommendationState(
    val nextRecommendation: ItemSource
) : HeaderMultimap(nextRecommendation)
