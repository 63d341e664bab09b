package app.exam.model

import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO

/**
 * The next item chosen after the section's responses are sent, which [exam.flow.ItemStateHandler]
 * makes the sitting's current item: the base that R8 merged into `HeaderMultimap` (its
 * subclasses pass it the recommendation).
 */
sealed class RecommendationEvent(val source: ItemSource?)

/** The server's next recommendation, after the responses were sent (written from the section sync's call). */
class RecommendationSet(val recommendation: RecommendedItemDTO?) : RecommendationEvent(recommendation)

/** The sitting's first unanswered recommendation, when the server's could not be had (written from the section sync's call). */
class RecommendationCleared(val recommendation: RecommendedItemDTO?) : RecommendationEvent(recommendation)
