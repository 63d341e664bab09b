package exam.flow

import app.compose.view.HeaderMultimap
import app.exam.data.AnswerState
import app.exam.model.RecommendationCleared
import app.exam.model.RecommendationSet
import app.exam.model.NextRecommendationState

internal class ItemStateHandler(
    private val repository: AnswerState
) {

    /**
     * Every branch fetches remote data for one item id; the first two pass null when no
     * recommendation exists.
     */
    suspend fun handleEvent(event: HeaderMultimap): Result<Any?> {

        return when (event) {

            is RecommendationSet -> {

                repository.fetchRemoteData (

                    itemId = event.recommendation?.item?.id
                )
            }

            is RecommendationCleared -> {

                repository.fetchRemoteData(

                    itemId = event.recommendation?.item?.id
                )
            }

            is NextRecommendationState -> {

                // This branch assumes a non-null recommendation and item, unlike the other two.
                val item =

                    event
                        .nextRecommendation
                        .item

                repository.fetchRemoteData(
                    itemId = item.id
                )
            }
        }
    }
}
