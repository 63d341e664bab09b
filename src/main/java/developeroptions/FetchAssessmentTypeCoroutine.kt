/*
 * Returns the interactor's active assessment type unchanged, including null when none is reported.
 */
package developeroptions

import app.flow.sittings.TestVariant

internal class FetchAssessmentTypeCoroutine(private val state: DeveloperOptionsViewModel2) {
    suspend operator fun invoke(): TestVariant? {
        return state.interactor.getActiveAssessmentType()
    }
}
