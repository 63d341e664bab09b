/*
 * Stores and reads the last build code version as an Int under one fixed storage key.
 */
package app.dashboard.repository

import app.manifest.InstallationStorage
import app.manifest.readValue
import app.manifest.writeValue
import com.valviren.mpp.domain.core.errors.ValueNotFoundException
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository

internal class InstallationStateRepositoryImpl(
    private val storage: InstallationStorage,
) : InstallationStateRepository {
    override suspend fun getLastBuildCodeVersion(): Result<Int> =
        storage.readValue<Int>(key = KEY).recoverCatching {
            when (it) {
                // A missing value is reported as -1
                is ValueNotFoundException -> -1
                else -> throw it
            }
        }

    override suspend fun setLastBuildCodeVersion(version: Int): Result<Unit> = storage.writeValue(
        value = version,
        key = KEY,
    )

    internal companion object {
        // The read and the write share this key, so both use the same entry.
        private val KEY = "lastBuildCodeVersion"
    }
}
