/*
 * Declares the upfront lead flow: list the current user's leads, then record which one was
 * accepted.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.UpfrontLead

interface UpfrontLorbeNorUseCase {

    suspend fun getLeads(): ResultWrapper<List<UpfrontLead>>

    suspend fun acceptLeadOffer(leadId: String): ResultWrapper<Unit>
}
