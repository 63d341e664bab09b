/*
 * Declares a suspend logout call that returns a ResultWrapper with no value.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

interface LogoutUseCase {
    suspend fun logout(): ResultWrapper<Unit>
}
