/*
 * Checks that a completed purchase makes the dashboard host's view model emit a store-review
 * event, and that consuming the request through the view model's interactor leaves the review
 * repository with nothing to give. The test signs up, builds the view model, fires the purchase
 * use case, reads the first event, then consumes the request and reads the repository again.
 */
package dashboard.host

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The dashboard host's view model, as the host takes it through the app's Koin view-model factory. */
@RunWith(RobolectricTestRunner::class)
class DashboardHostViewModelTest {
    private val client = SignedInClient()
    /**
     * GlobalContext.get() throws if no Koin application has been started, so Koin must already be
     * running when the test instance is created.
     */
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun aPurchaseAsksTheHostForAStoreReviewUntilItIsConsumed() = runBlocking {
        client.signUp("review@example.com")
        // A fresh ViewModelStore means the factory creates a new view model for this test rather
        // than reusing one.
        val viewModel = ViewModelProvider(ViewModelStore(), koin.get<ViewModelProvider.Factory>())[DashboardHostViewModel::class.java]

        // getOrThrow fails the test at once on a failed purchase, instead of leaving the next line
        // to time out.
        koin.get<PurchaseListenerUseCase>().onPurchaseCompleted().getOrThrow()
        // The 5,000 ms timeout turns a missing event into a failure rather than a hang inside
        // runBlocking.
        assertEquals(HostDashboardEvent.RequestStoreReview, withTimeout(5_000) { viewModel.store.eventsFlow.first() })

        assertTrue(viewModel.interactor.consumeStoreReviewRequest().isSuccess)
        // withTimeoutOrNull gives null both when nothing is emitted within 500 ms and when null is
        // emitted; either one passes as consumed.
        assertNull(withTimeoutOrNull(500) { koin.get<ReviewRepository>().getReviewRequest().first() })
    }
}
