/*
 * Implements DeviceModel by passing name updates to UpdateUserUseCase, and also offers a way to
 * set analytics user parameters.
 */
package com.valviren.mpp.domain.core.providers

import app.core.model.DeviceModel
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCase

class UserDetailsProviderImpl(
  private val updateUserUseCase: UpdateUserUseCase,
  private val analyticsRepository: AnalyticsRepository
) : DeviceModel {

  override suspend fun updateUser(fullName: String, lastName: String): Result<Unit> {
    return updateUserUseCase.updateUserInfo(fullName, lastName)
  }

  /**
   * This is declared without override, so it is reached through this class's type. A null value is
   * passed on as is.
   */
  suspend fun updateUserParams(parameterName: String, parameterValue: Any?) {
    analyticsRepository.setUserParameter(parameterName, parameterValue)
  }
}
