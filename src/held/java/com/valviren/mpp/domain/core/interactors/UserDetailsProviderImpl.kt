/*
 * Sends name updates to UpdateUserUseCase and user parameters to AnalyticsRepository, returning
 * each result without change.
 */
package com.valviren.mpp.domain.core.interactors

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCase

class UserDetailsProviderImpl(
    private val updateUserUseCase: UpdateUserUseCase,
    private val analyticsRepository: AnalyticsRepository,
) : UserDetailsProvider {
    override suspend fun updateUser(fullName: String, lastName: String): Result<Unit> {
        return updateUserUseCase.updateUserInfo(fullName, lastName)
    }

    /**
     * This method has no override modifier, so callers need the concrete type to reach it. Unlike
     * updateUser, it returns no Result.
     */
    suspend fun updateUserParams(parameterName: String, parameterValue: Any?) {
        analyticsRepository.setUserParameter(
            key = parameterName,
            value = parameterValue
        )
    }
}
