/*
 * Contract for deleting the current account, reporting success or failure through Result.
 */
package com.valviren.mpp.domain.account.usecases

interface DeleteAccountUseCase {
    suspend fun deleteAccount(): Result<Unit>
}
