package app.manifest

import com.valviren.mpp.domain.core.errors.ValueNotFoundException
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess

/**
 * Keeps lead ids already consumed as one ";"-joined string under a single key.
 */
class ConsumedLeadIdsRepository(
    private val session: InstallationStorage,
) : Listener {

    suspend fun addConsumedLeadId(leadId: String): ResultWrapper<*> =
        when (val result = getConsumedLeadIds()) {
            is ResultWrapper.Success -> {
                // Appending then taking distinct keeps the stored list free of repeats and keeps
                // first-seen order, so adding an id twice stores it once.
                val consumedLeadIds: List<String> = result.data.plus(leadId).distinct()
                // Ids are joined with ";" to match the split in getConsumedLeadIds, so an id
                // containing ";" would come back as two ids.
                val storeResult = session.writeValue(
                    consumedLeadIds.joinToString(separator = ";"),
                    KEY_CONSUMED_LEAD_IDS
                )
                // A failed read returns that error and nothing is written.
                storeResult.toResultWrapper()
            }
            is ResultWrapper.Error -> result
        }

    // A missing value counts as an empty list; any other read failure is passed on as an error.
    fun getConsumedLeadIds(): ResultWrapper<List<String>> =
        session.readValue<String>(KEY_CONSUMED_LEAD_IDS)
            .fold(
                onSuccess = { value -> value?.split(";")?.toSuccess() ?: emptyList<String>().toSuccess() },
                onFailure = { error ->
                    if (error is ValueNotFoundException) emptyList<String>().toSuccess()
                    else ResultWrapper.Error(error)
                }
            )

    fun removeConsumedLeadIds(): ResultWrapper<Unit> = session.removeValue(KEY_CONSUMED_LEAD_IDS).toResultWrapper()

    // The lead id the user picked, kept until it is consumed or cleared; a missing id reads as ValueNotFoundWrapperError.
    fun readActiveLeadId(): ResultWrapper<String?> = session.readValue<String>(KEY_ACTIVE_LEAD_ID).toResultWrapper()

    // Null once written, else the failed write's error.
    fun writeActiveLeadId(leadId: String): ResultWrapper.Error? =
        session.writeValue(leadId, KEY_ACTIVE_LEAD_ID).exceptionOrNull()?.let { ResultWrapper.Error(it) }

    fun removeActiveLeadId(): ResultWrapper<Unit> = session.removeValue(KEY_ACTIVE_LEAD_ID).toResultWrapper()

    companion object {
        private const val KEY_CONSUMED_LEAD_IDS = "KEY_CONSUMED_LEAD_IDS"
        private const val KEY_ACTIVE_LEAD_ID = "KEY_ACTIVE_LEAD_ID"
    }

}
