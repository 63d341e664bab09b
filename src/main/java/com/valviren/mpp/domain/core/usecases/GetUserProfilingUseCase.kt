/*
 * Declares a flow of the user's profiling map, which may be null.
 */
package com.valviren.mpp.domain.core.usecases

import kotlinx.coroutines.flow.Flow

interface GetUserProfilingUseCase {
    fun get(): Flow<Map<String, String>?>
}
