/*
 * Declares how the developer options password is read, as a Flow of nullable strings.
 */
package com.valviren.mpp.domain.dashboard.repository

import kotlinx.coroutines.flow.Flow

interface DeveloperOptionsPasswordRepository {
    suspend fun getDeveloperOptionsPassword(): Flow<String?>
}
