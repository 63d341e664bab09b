/*
 * Declares a suspend logout hook that returns a ResultWrapper with no value.
 */
package com.valviren.mpp.domain.core.repositories.logout

import com.valviren.mpp.domain.core.models.ResultWrapper

interface LogoutProvider {
    suspend fun onLogout(): ResultWrapper<Unit>
}
