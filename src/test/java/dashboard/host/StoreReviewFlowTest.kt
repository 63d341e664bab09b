package dashboard.host

import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import server.SignedInClient

/** A purchase's store review request reaches the shown dashboard host, which asks Play's review library for its flow. */
@RunWith(RobolectricTestRunner::class)
class StoreReviewFlowTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theHostAsksPlayForTheReviewFlowAndKeepsTheRequestWhenPlayGivesNone() {
        val activity = launchApp().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        client.signUp("review-flow@example.com")
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "review-flow@example.com"
                override val isNewUser = true
            }, UserAttributes())
            koin.get<PurchaseListenerUseCase>().onPurchaseCompleted().getOrThrow()
        }
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)

        // Play's library is asked for the flow and fails it: there is no Play Store here
        idleUntil { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("Play Store app is either not installed") } }
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
        // A failed request for the flow launches nothing, so the review request is kept
        assertNotNull(runBlocking { withTimeoutOrNull(500) { koin.get<ReviewRepository>().getReviewRequest().first() } })
    }
}
