/*
 * Checks that the push-token provider, built with a LocalCrashLogger, answers Success carrying the
 * same token that the FirebaseMessaging instance's token task holds.
 */
package app.services

import com.google.firebase.messaging.FirebaseMessaging
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebasePushTokenProviderTest {
    @Test
    fun pushTokenIsTheInstallationsMessagingToken() {
        val result = runBlocking { FirebasePushTokenProvider(LocalCrashLogger()).getPushDeviceToken() }

        // The cast throws ClassCastException, failing the test, if the provider answers anything
        // but ResultWrapper.Success.
        assertEquals(FirebaseMessaging.getInstance().token.result, (result as ResultWrapper.Success).data)
    }
}
