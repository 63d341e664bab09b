/*
 * Gives the repository a map-backed storage whose reads can be forced to fail, and checks that an
 * I/O failure comes out of the last build code lookup unchanged.
 */
package app.dashboard.repository

import app.manifest.InstallationStorage
import com.valviren.mpp.domain.core.errors.ValueNotFoundException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The last build code version: read errors other than a missing value are kept. */
@RunWith(RobolectricTestRunner::class)
class InstallationStateRepositoryImplTest {

    /**
     * In-memory InstallationStorage; once readError is set, every read fails with it whatever is
     * stored, while writes and removals always succeed.
     */
    private class MapStorage(var readError: Throwable? = null) : InstallationStorage {
        val values = HashMap<String, Any>()
        /**
         * A forced error wins over a stored value, and a missing key yields
         * ValueNotFoundException, which is the one failure the repository may treat differently.
         */
        override fun getValue(key: String): Result<Any> = readError?.let { Result.failure(it) }
            ?: values[key]?.let { Result.success(it) }
            ?: Result.failure(ValueNotFoundException("No value for key -> $key"))
        override fun putValue(value: Any, key: String): Result<Unit> = Result.success(Unit).also { values[key] = value }
        override fun removeValue(key: String): Result<Unit> = Result.success(Unit).also { values.remove(key) }
    }

    @Test
    fun otherReadErrorsStayFailures() = runBlocking {
        val broken = MapStorage(readError = IOException("disk"))
        // exceptionOrNull is null on success, so this fails if the IOException was swallowed or
        // replaced by another error.
        assertTrue(InstallationStateRepositoryImpl(broken).getLastBuildCodeVersion().exceptionOrNull() is IOException)
    }
}
