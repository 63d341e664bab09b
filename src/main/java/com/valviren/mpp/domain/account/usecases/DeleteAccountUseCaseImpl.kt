/*
 * Deletes the account by logging an analytics event first, then handing off to the user repository
 * and returning its Result unchanged.
 */
package com.valviren.mpp.domain.account.usecases

import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLogger
import com.valviren.mpp.domain.core.repositories.UserRepository

class DeleteAccountUseCaseImpl(
    private val userRepository: UserRepository,
    private val deleteAccountLogger: AnalyticsDeleteAccountLogger
) : DeleteAccountUseCase {
    override suspend fun deleteAccount(): Result<Unit> {
        // The event is logged before the repository call, so it is recorded even when the deletion
        // then fails.
        deleteAccountLogger.logDeleteAccount()
        return userRepository.deleteAccount()
    }
}
