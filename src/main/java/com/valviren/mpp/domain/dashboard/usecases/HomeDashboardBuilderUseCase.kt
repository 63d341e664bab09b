/*
 * Declares the home dashboard contract: a flow of component data lists, and a per-format flow
 * telling whether an exam is available.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow
import app.flow.sittings.TestFormat

interface HomeDashboardBuilderUseCase {
    suspend fun getDataFlow(): Flow<List<DashboardComponentData>>
    suspend fun examAvailable(skillType: TestFormat): Flow<Boolean>
}
