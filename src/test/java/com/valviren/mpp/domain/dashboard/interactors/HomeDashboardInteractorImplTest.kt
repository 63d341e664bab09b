/*
 * Signs up a new user, creates the app's user and waits up to 20 s for the first list the home
 * dashboard interactor emits. The list must open with the score section, hold the certificate
 * redirect card second to last and end with the app version label.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The home's components for a signed-up user, from the app's Koin, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardInteractorImplTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aNewUsersHomeHasTheLockedScoreCardsTheCertificateRedirectAndTheVersion() {
        client.signUp("home@example.com")
        val koin = GlobalContext.get()
        val components = runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "home@example.com"
                override val isNewUser = true
            }, UserAttributes())
            // Only the first emission is checked; withTimeout turns a flow that never emits into a
            // TimeoutCancellationException rather than a hang.
            withTimeout(20_000) { koin.get<HomeDashboardInteractor>().getDataFlow().first() }
        }

        // Data class equality: core skills not scored, the other two cards locked.
        assertEquals(
            ScoreSectionData(
                ScoreSectionData.CoreSkillsCardData.NotScoredData,
                ScoreSectionData.IxvaLorData.LockedCardData,
                ScoreSectionData.SpeakingCardData.LockedCardData,
            ),
            components.first(),
        )
        // Indexing from the end requires at least two components.
        assertEquals(DashboardComponentData.CertificateRedirectCardData, components[components.size - 2])
        assertTrue(components.last() is DashboardComponentData.LabelData.LabelAppVersionData)
    }
}
