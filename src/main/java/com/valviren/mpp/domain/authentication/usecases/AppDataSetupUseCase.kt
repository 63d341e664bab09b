/*
 * Preloads app data, reporting success or failure through a ResultWrapper.
 */
package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

interface AppDataSetupUseCase {
    suspend fun preLoadData(): ResultWrapper<Unit>
}
