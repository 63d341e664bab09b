/*
 * Supplies the user's attribute set asynchronously, wrapped in a ResultWrapper.
 */
package com.valviren.mpp.domain.authentication.repositories

import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper

interface UserAttributesProvider {
    suspend fun getUserAttributes(): ResultWrapper<UserAttributes>
}
