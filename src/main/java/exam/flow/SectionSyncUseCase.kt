/*
 * Submits the sitting's cached responses and then selects its next item. produceStep snapshots the
 * variant, session and progress, and picks the first recommended item with no cached response as a
 * fallback. It reports the submission to the updater before and after the repository call. A
 * successful call selects the first returned recommendation through ItemStateHandler; a failure or
 * exception clears to the fallback instead.
 */
package exam.flow

import app.core.model.CrashReportingProvider
import app.repository.AnswerState
import app.exam.events.ResponseSubmission
import app.exam.events.ResponseSubmissionResult
import app.exam.events.TestEventHandler
import app.exam.model.RecommendationCleared
import app.exam.model.RecommendationSet
import app.flow.sittings.TestVariant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SectionSyncUseCase(

    private val errorReporter: CrashReportingProvider,
    private val eventHandler: ItemStateHandler,
    private val updater: TestEventHandler,
    private val repository: AnswerState

) : StepProvider {

    override suspend fun produceStep(): Result<Any?> {

        return coroutineScope {

            // Each source is read once with first(), which suspends until a value arrives and
            // throws NoSuchElementException if the flow completes empty.
            val sectionType =

                repository

                    .observeTestData()

                    .first()

            val testData =

                repository

                    .observeSessions()

                    .first()

            val currentResponses =
                testData.cachedResponses

            // This suspends until a session emits a non-null activeProgress, using a fresh read
            // rather than the testData snapshot.
            val itemInfo =

                repository

                    .observeSessions()

                    .map { it.activeProgress }

                    .filterNotNull()

                    .first()

            val cachedItems =

                currentResponses.map {

                    it.itemId
                }

            // First recommended item that has no cached response yet
            val nextRecommendation =

                itemInfo
                    .recommendations
                    .firstOrNull {

                        // For example, recommendations for items A, B and C with a cached response
                        // for A yield B; if every item is cached the result is null.
                        it.item.id !in cachedItems
                    }

            // This holds the current section's type, not its id, and is null when no current
            // section is set.
            val sectionId =

                testData
                    .currentSection
                    ?.type

            // Only the four core-skills variants send flattened answer ids; for example, responses
            // with answers [1,2] and [3] give [1,2,3]. Other variants send an empty list.
            val answerIds =

                when (sectionType) {

                    TestVariant.CORE_SKILLS,
                    TestVariant.MINI_CORE_SKILLS,
                    TestVariant.MINI_CORE_SKILLS_ADAPTIVE,
                    TestVariant.CORE_SKILLS_ADAPTIVE -> {

                        currentResponses
                            .flatMap { it.answerIds }
                    }

                    else -> {

                        emptyList()
                    }
                }

            val payload =

                ResponseSubmission(
                    sittingId = testData.sittingId,
                    sectionType = sectionId,
                    answerIds = answerIds,
                    totalCacheUsed = ArrayList(cachedItems)
                )

            // The submission event is handled before the repository call, so the updater sees it
            // even when submission fails.
            updater.handle(payload)

            val result =

                repository.submitResponses(
                    responses = currentResponses,
                    isPartial = false
                )

            val success = result.isSuccess

            val itemIds =

                when (sectionType) {

                    TestVariant.CORE_SKILLS,
                    TestVariant.MINI_CORE_SKILLS,
                    TestVariant.MINI_CORE_SKILLS_ADAPTIVE,
                    TestVariant.CORE_SKILLS_ADAPTIVE -> {

                        currentResponses
                            .flatMap { it.answerIds }
                    }

                    else -> {

                        emptyList()
                    }
                }

            updater.handle(

                ResponseSubmissionResult(
                    itemIds,
                    success,
                    true
                )
            )

            if (result.isFailure) {

                return@coroutineScope eventHandler.handleEvent(

                    RecommendationCleared(nextRecommendation)
                )
            }

            // After the failure check getOrThrow returns normally, so this catch handles
            // exceptions from reading recommendations or from handleEvent. It reports them before
            // clearing to the fallback.
            try {

                val recommendation =

                    result
                        .getOrThrow()
                        .recommendations
                        .firstOrNull()

                eventHandler.handleEvent(

                    RecommendationSet(recommendation)
                )

            } catch (e: Throwable) {

                errorReporter.logException(e)

                eventHandler.handleEvent(

                    RecommendationCleared(nextRecommendation)
                )
            }
        }
    }
}
