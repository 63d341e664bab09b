/*
 * Sets the SIM country on Robolectric's shadow telephony manager, logs a manual sign-in through
 * the started app's login logger, and checks that the single Firebase event carries that country.
 */
package app.country

import android.content.Context
import android.telephony.TelephonyManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryProviderTest {

    /**
     * Only id and email are set; every optional field, countrySim included, is null, so the logged
     * country is not taken from the user.
     */
    private val user = object : User {
        override val userId = "u-7"
        override val email = "a@b.c"
        override val deviceName: String? = null
        override val latestAppVersion: String? = null
        override val campaignUtm: String? = null
        override val countrySim: String? = null
        override val countryLocale: String? = null
        override val profiling: Map<String, String>? = null
        override val profilingMotivation: Motivation? = null
        override val pushNotificationDeviceId: String? = null
    }

    @Test
    fun theStartedAppsSignInCarriesTheDevicesSimCountry() {
        val context = RuntimeEnvironment.getApplication()
        // On the shadow, this changes what TelephonyManager.getSimCountryIso returns inside the
        // app.
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("es")
        val firebase = FirebaseAnalytics.getInstance(context)
        // Cleared so that single() sees only the sign-in event.
        firebase.events.clear()

        runBlocking { GlobalContext.get().get<AnalyticsLoginLogger>().logSignIn(user, automatic = false) }

        assertEquals("es", firebase.events.single().value.getString("SIM_Country"))
    }
}
