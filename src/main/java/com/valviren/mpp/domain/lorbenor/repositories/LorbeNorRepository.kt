/*
 * Declares suspend calls to load one lead or the leads manifest, to store and read an active lead
 * id, and to add consumed lead ids, which are also readable as a flow of lists.
 */
package com.valviren.mpp.domain.lorbenor.repositories

import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.models.LorbeNorManifest
import kotlinx.coroutines.flow.Flow

interface LorbeNorRepository : StoredDataCleaner {
    suspend fun getLeadForId(leadId: String): ResultWrapper<Lead>

    suspend fun getLeadsManifest(): ResultWrapper<LorbeNorManifest>

    /**
     * Takes a nullable id, matching the nullable result of getActiveLeadId.
     */
    suspend fun setActiveLeadId(leadId: String?): ResultWrapper<Unit>

    suspend fun getActiveLeadId(): ResultWrapper<String?>

    suspend fun getConsumedLeadIdFlow(): Flow<List<String>>

    suspend fun addConsumedLeadId(
        userId: String,
        consumedLeadId: String,
        consentText: String?
    ): ResultWrapper<Unit>

}
