/*
 * Declares dashboard operations that list a user's leads and pick one lead for the home dashboard.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead

interface DashboardLorbeNorUseCase {
    suspend fun getAllUserLeads(): ResultWrapper<List<DashboardLead>>
    suspend fun getHomeDashboardLead(consumedIds: List<String>): ResultWrapper<DashboardLead>

    /**
     * A single shared error object, so callers can recognise it by identity or type.
     */
    object NoMatchingLeadsLeftErrorWrapper : ResultWrapper.Error(
        Throwable("No leads matching criteria are left to display")
    )
}
