package com.valviren.features.certificatestore

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import certificatepage.CertificatePageFragment
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The certificate store, the start of CertificateStoreActivity's graph, for a signed-in user's scored sitting. */
@RunWith(RobolectricTestRunner::class)
class CertificateStoreDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun openStore(): NavHostFragment {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        idle()
        val userId = client.signUp("store@example.com")
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "store@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        // The store's link reaches the running app, which resolves it and starts the store's activity.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1")).setPackage(app.packageName))
        var started: Intent? = null
        repeat(100) { if (started == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); started = shadowOf(app).nextStartedActivity } }
        assertEquals(CertificateStoreActivity::class.java.name, started!!.component!!.className)
        val activity = Robolectric.buildActivity(CertificateStoreActivity::class.java, started).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @Test
    fun theStoreLinkShowsTheSittingsCertificateAtItsPrice() {
        val host = openStore()
        assertEquals(R.id.certificateStoreDialog, host.navController.currentDestination?.id)
        val store = host.childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single()
        val page = store.childFragmentManager.fragments.filterIsInstance<CertificatePageFragment>().single()
        assertEquals("Certificate", page.binding.certificateName.text.toString())
        assertEquals("£25.00", page.binding.certificatePrice.text.toString())
    }
}
