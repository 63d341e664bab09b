/*
 * Hands each account operation to its use case and reshapes the outcome for callers. The email
 * lookup is passed through as it comes, while delete and logout reduce success to Unit and swap
 * any failure for a fixed error object from this package.
 */
package com.valviren.mpp.domain.account

import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.core.usecases.LogoutUseCase

internal class AccountDetailsInteractorImpl(
    private val getAccountDetailUseCase: GetAccountDetailUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: LogoutUseCase
) : AccountDetailsInteractor {
    override suspend fun getEmail(): Result<String> {
        return getAccountDetailUseCase.getEmail()
    }

    /**
     * Any failure becomes DeleteAccountThrowable, so the original exception is dropped; the
     * success value is discarded too.
     */
    override suspend fun deleteAccount(): Result<Unit> {
        return deleteAccountUseCase.deleteAccount()
            .fold(
                onSuccess = { Result.success(Unit) },
                onFailure = { Result.failure(DeleteAccountThrowable) }
            )
    }

    /**
     * toResult converts the logout outcome, map {} turns its value into Unit, and any failure is
     * reported as LogoutError.
     */
    override suspend fun logOut(): Result<Unit> {
        return logoutUseCase.logout()
            .toResult()
            .map {}
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(LogoutError) },
            )
    }
}
