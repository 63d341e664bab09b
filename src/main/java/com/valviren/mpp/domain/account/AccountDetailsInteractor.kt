/*
 * Account operations, each reporting success or failure through a Result.
 */
package com.valviren.mpp.domain.account

interface AccountDetailsInteractor {
    suspend fun getEmail(): Result<String>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun logOut(): Result<Unit>
}
