/*
 * Contract for fetching one lead's display info by id, with failure reported through
 * ResultWrapper.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo

interface LeadDetailsInteractor {
    suspend fun getLead(leadId: String): ResultWrapper<LeadInfo>
}
