/*
 * Logs an automatic sign-in through the analytics repository and a Firebase tracker built over the
 * Robolectric application. It then reads back the user id set on the Firebase instance and the one
 * event recorded. The objects below fix every input: no installation storage access, no country
 * source, and a user with only an id and an email.
 */
package com.valviren.mpp.domain.analytics

import analytics4.AnalyticsTracker
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.manifest.ConfigImpl
import app.manifest.InstallationStorage
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLoggerImpl
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoginLoggerTest {

    /**
     * Each member throws IllegalStateException through error() rather than returning a failed
     * Result, so any read or write of installation storage during the sign-in log fails the test.
     */
    private val unused = object : InstallationStorage {
        override fun getValue(key: String): Result<Any> = error("not read")
        override fun putValue(value: Any, key: String): Result<Unit> = error("not written")
        override fun removeValue(key: String): Result<Unit> = error("not removed")
    }

    /**
     * Every country source is null, which is what makes the SIM_Country parameter arrive empty.
     */
    private val noSim = object : UserCountryProvider {
        override val localeLanguageTag: String? = null
        override val simCountryIso: String? = null
        override val phoneCountryIso: String? = null
        override fun setCustomCountryIso(customISO: String) = Unit
    }

    private val user = object : User {
        override val userId = "u-42"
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
    fun signInIsLoggedAgainstTheUserWithItsConstants() {
        val context = RuntimeEnvironment.getApplication()
        val firebase = FirebaseAnalytics.getInstance(context)
        // The Firebase instance outlives this test, so earlier events are cleared so that single()
        // below sees only the sign-in.
        firebase.events.clear()
        val repository = AnalyticsRepositoryImpl(ConfigImpl(unused), AnalyticsTracker(context))

        runBlocking { AnalyticsLoginLoggerImpl(repository, noSim).logSignIn(user, automatic = true) }

        assertEquals("u-42", firebase.userId)
        val (name, params) = firebase.events.single()
        assertEquals("LOG_SIGN_IN", name)
        assertEquals(true, params.getBoolean("automatic"))
        // The "pelican" parameter carries the user id as well.
        assertEquals("u-42", params.getString("pelican"))
        // No SIM country: the constant is still sent, empty.
        assertEquals("", params.getString("SIM_Country"))
    }
}
