/*
 * Checks that on a device without the Play Store the install-referrer provider answers a failure
 * of AttributionNotSupported, using a real referrer client and an analytics repository that throws
 * on any call.
 */
package attribution

import app.services.LocalCrashLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider.AttributionNotSupported
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallReferrerAttributionProviderTest {
    @Test
    fun deviceWithoutThePlayStoreGetsNotSupported() {
        val client = InstallReferrerClient.newBuilder(RuntimeEnvironment.getApplication()).build()
        // Every method of this proxy throws, so any analytics call the provider makes raises an
        // error.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsRepository::class.java)) { _, method, _ ->
            error("unexpected analytics call ${method.name}")
        } as AnalyticsRepository
        val provider = InstallReferrerAttributionProvider(client, LocalCrashLogger(), unused)

        // The timeout fails the test after five seconds instead of hanging if the referrer
        // callback never arrives.
        val result = runBlocking { withTimeout(5_000) { provider.getAttributionCampaignData() } }

        // The result's text is the failure message, so a wrong outcome is shown.
        assertTrue(result.toString(), result.exceptionOrNull() is AttributionNotSupported)
    }
}
