/*
 * Contract for a suspending call that returns country ISO codes inside a ResultWrapper.
 */
package com.valviren.mpp.domain.developeroptions.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

interface AppCountryListUseCase {
    suspend fun getAppCountryISOs(): ResultWrapper<List<String>>
}
