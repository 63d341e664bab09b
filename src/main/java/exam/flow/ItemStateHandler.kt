/*
 * Turns recommendation events into a repository item selection and returns the repository's Result
 * unchanged. SectionSyncUseCase sends it set and cleared events after submitting responses.
 */
package exam.flow

import app.exam.model.RecommendationEvent as HeaderMultimap
import app.repository.AnswerState
import app.exam.model.RecommendationCleared
import app.exam.model.RecommendationSet
import app.exam.model.NextRecommendationState
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO

internal class ItemStateHandler(
    private val repository: AnswerState
) {

    /**
     * Every branch selects one item id as the sitting's current item; the first two pass null
     * (no current item) when no recommendation exists.
     */
    suspend fun handleEvent(event: HeaderMultimap): Result<Any?> {

        // The when is used as an expression with no else, so it must cover every subtype of the
        // event type; a new subtype needs a branch here before this compiles.
        return when (event) {

            is RecommendationSet -> {

                repository.selectItem (

                    itemId = event.recommendation?.item?.id
                )
            }

            is RecommendationCleared -> {

                repository.selectItem(

                    itemId = event.recommendation?.item?.id
                )
            }

            is NextRecommendationState -> {

                // If nextRecommendation is not a RecommendedItemDTO, this cast throws
                // ClassCastException out of handleEvent.
                val item =

                    (event
                        .nextRecommendation as RecommendedItemDTO)
                        .item

                repository.selectItem(
                    itemId = item.id
                )
            }
        }
    }
}
