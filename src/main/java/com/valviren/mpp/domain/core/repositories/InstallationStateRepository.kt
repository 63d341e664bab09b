/*
 * Stores and reads back the last build code version, each wrapped in Result.
 */
package com.valviren.mpp.domain.core.repositories

interface InstallationStateRepository {
    suspend fun setLastBuildCodeVersion(buildCodeVersion: Int): Result<Unit>
    suspend fun getLastBuildCodeVersion(): Result<Int>
}
