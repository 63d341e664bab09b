/*
 * Reads account details; getEmail yields the email or the failure.
 */
package com.valviren.mpp.domain.account

interface GetAccountDetailUseCase {
    suspend fun getEmail(): Result<String>
}
