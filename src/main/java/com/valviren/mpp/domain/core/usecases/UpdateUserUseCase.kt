/*
 * Declares two suspending user updates, each reporting only success or failure as Result<Unit>.
 */
package com.valviren.mpp.domain.core.usecases

interface UpdateUserUseCase {
    suspend fun updateProfiling(profiling: Map<String, String>): Result<Unit>
    suspend fun updateUserInfo(fullName: String, lastName: String): Result<Unit>
}
