/*
 * Declares suspend calls to load form groups and to submit gathered field values for one user and
 * lead.
 */
package com.valviren.mpp.domain.lorbenor.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.models.FormGroup

interface LeadDataGatheringRepository {
    suspend fun getFormGroups(): ResultWrapper<List<FormGroup>>

    /**
     * Each value in the map is nullable.
     */
    suspend fun submitLeadDataGathering(
        dataGatheringMap: Map<String, String?>,
        userId: String,
        leadId: String
    ): ResultWrapper<Unit>

}
