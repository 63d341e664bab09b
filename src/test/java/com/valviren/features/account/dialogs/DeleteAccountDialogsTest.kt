/*
 * Runs the delete-account dialogs inside the app's own nav graph against the signed-in test
 * client's server. openConfirmDialog launches the app past its splash, signs up an account and
 * opens the account graph. It waits until the account's e-mail is shown, clicks the delete link
 * and returns the host on the confirm dialog. The confirm test checks that the success dialog
 * follows, that the account no longer authenticates, and that the success button signs out and
 * leaves the account graph. The failure test stops the server before confirming and expects the
 * error dialog above the account details screen.
 */
package com.valviren.features.account.dialogs

import account.databinding.DeleteAccountBinding
import account.databinding.ImageTwoButtonBinding
import account.databinding.ViewFlipperBinding
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import com.valviren.R
import com.valviren.features.account.AccountDetailsFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The delete-account dialogs, opened from the account screen's delete link in the app's graph. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountDialogsTest {
    /**
     * Each test instance gets its own client, stopped after the test.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /** The signed-in account's screen, its delete link clicked: the confirm dialog's host. */
    private fun openConfirmDialog(): NavHostFragment {
        val activity = launchApp().afterTheSplash().get()
        client.signUpUser("ann@example.com", UserAttributes())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.account_graph)
        // Waits for the screen first, because its view and binding are read right after.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is AccountDetailsFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val details = DataBindingUtil.getBinding<ViewFlipperBinding>(screen.requireView())!!
        // The delete link is clicked only once the e-mail from the server is shown, so the screen
        // has its account loaded.
        idleUntil { details.subtitleText.text.toString() == "ann@example.com" }
        details.descriptionText.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.deleteAccountDialogFragment }
        assertEquals(R.id.deleteAccountDialogFragment, host.navController.currentDestination?.id)
        return host
    }

    /**
     * Waits for any dialog fragment with a view, then returns the view of the last one in the
     * manager's list, so a dialog opened over another is the one returned.
     */
    private fun NavHostFragment.dialog(): View {
        idleUntil { childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    @Test
    fun confirmingDeletesTheAccountOnTheServerAndTheSuccessDialogSignsOut() {
        val host = openConfirmDialog()
        val confirm = DataBindingUtil.getBinding<ImageTwoButtonBinding>(host.dialog())!!
        assertNotNull(confirm.image.drawable)
        // The confirm dialog's first button confirms the deletion.
        confirm.firstButton.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.deleteAccountSuccessDialogFragment }
        assertEquals(R.id.deleteAccountSuccessDialogFragment, host.navController.currentDestination?.id)
        assertNotNull(DataBindingUtil.getBinding<DeleteAccountBinding>(host.dialog())!!.image.drawable)
        // A sign-in with the deleted account's e-mail and "pass-1" must now come back from the
        // server as ResultWrapper.Error.
        assertTrue(runBlocking {
            client.auth.authenticateUser(AuthenticationCredentials.EmailPasswordCredentials("ann@example.com", "pass-1"))
        } is ResultWrapper.Error)

        DataBindingUtil.getBinding<DeleteAccountBinding>(host.dialog())!!.button.performClick()
        // The sign-out and the move out of the account graph are waited for together, since they
        // may land in either order.
        idleUntil { FirebaseAuth.getInstance().currentUser == null && host.navController.currentDestination?.parent?.id != R.id.account_graph }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertTrue(host.navController.currentDestination?.parent?.id != R.id.account_graph)
    }

    @Test
    fun aServerFailureShowsTheErrorDialog() {
        val host = openConfirmDialog()
        // With the server stopped, the delete request made by the confirm button cannot succeed.
        client.server.stop()
        DataBindingUtil.getBinding<ImageTwoButtonBinding>(host.dialog())!!.firstButton.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.deleteAccountErrorDialogFragment }
        assertEquals(R.id.deleteAccountErrorDialogFragment, host.navController.currentDestination?.id)
        // The error dialog sits directly above the account details screen in the back stack, so
        // leaving it returns there.
        assertEquals(R.id.accountDetailsFragment, host.navController.previousBackStackEntry?.destination?.id)
        // Its image, the first view of the shared two-button view.
        assertNotNull((host.dialog().findViewById<ViewGroup>(R.id.image_two_button_container)!!.getChildAt(0) as ImageView).drawable)
    }
}
