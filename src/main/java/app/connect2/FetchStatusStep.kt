/*
 * Sends a code to the repository's processRequest with the skill type and tracking id, and with
 * ttrid, which becomes an empty string when null.
 */
package app.connect2

internal class FetchStatusStep(
    private val connectVM: ConnectViewModel,
    private val code: String,
) {
    suspend operator fun invoke() =
        connectVM.connectRepository.processRequest(
            code,
            connectVM.assessmentSkillType,
            connectVM.trackingId,
            connectVM.ttrid.orEmpty(),
        )
}
