/*
 * Puts a link into a PendingLinkStore and reads it twice through a PendingLinkConsumer built over
 * that store.
 */
package app.deeplink3

import analytics.events.LaunchType
import app.deeplink.DeepLinkRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link kept for later, such as the installation link, is routed once. */
@RunWith(RobolectricTestRunner::class)
class PendingLinkConsumerTest {

    @Test
    fun aPendingLinkIsTakenOnce() = runBlocking {
        val store = PendingLinkStore()
        val consumer = PendingLinkConsumer(store)
        val link = DeepLinkRequest("englishscore://app/dashboard/learn", LaunchType.INITIAL_LAUNCH)
        // The consumer reads whatever the store holds at the moment it is asked.
        store.pendingLink.value = link

        assertEquals(link, consumer.awaitPendingLink())
        // The first read took the link, so the second returns null at once instead of waiting for
        // another.
        assertNull(consumer.awaitPendingLink())
    }
}
