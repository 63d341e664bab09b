package com.valviren.features.account

import account.databinding.ViewFlipperBinding
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The account details screen, opened in the app's graph: it shows the signed-in account's e-mail from the server. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theAccountScreenShowsTheSignedInEmailAndItsDeleteLink() {
        val controller = launchApp()
        val activity = controller.get()
        controller.afterTheSplash()
        client.signUpUser("ann@example.com", UserAttributes())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.account_graph)
        // The account's e-mail comes from the server replacement, off the main thread.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? AccountDetailsFragment)?.view
            ?.let { DataBindingUtil.getBinding<ViewFlipperBinding>(it)?.subtitleText?.text?.toString() } == "ann@example.com" }

        val screen = host.childFragmentManager.primaryNavigationFragment as AccountDetailsFragment
        val binding = DataBindingUtil.getBinding<ViewFlipperBinding>(screen.requireView())!!
        assertEquals("ann@example.com", binding.subtitleText.text.toString())
        // The screen's flipper has left its loading view for the account's details
        assertTrue(binding.subtitleText.isShown)
        // The link that opens the delete confirmation (its binding's third click) shows its text, so it can be seen and tapped
        assertEquals(activity.getString(R.string.dialog_delete_account_cta), binding.descriptionText.text.toString())
        // The icon beside the screen's header (the binding's first view, whose click it wires) has its art and a size
        assertTrue(binding.icon.drawable != null && binding.icon.width > 0 && binding.icon.height > 0)
        controller.pause().stop().destroy()
        idle()
    }
}
