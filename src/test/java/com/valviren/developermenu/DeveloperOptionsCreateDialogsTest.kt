/*
 * Starts the app from its launcher against a SignedInClient, waits past the splash, and opens the
 * developer options dialog. It then uses the options' buttons to open the create dialogs and fills
 * their forms through data binding. The local result is read from the SittingsRepository in Koin,
 * and the scored one from the client's server. openOptions must run before teardown, because it
 * sets the controller that stop() tears down.
 */
package com.valviren.developermenu

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.binding.CreateSittingLocalDialogBinding
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.FormBaseBinding
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.sandbox.openDeveloperOptions
import com.valviren.sandbox.startFromLauncher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.SignedInClient

/** Developer options' "Create score" and "Create scored sitting" dialogs, opened from the options dialog's buttons. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsCreateDialogsTest {
    private val client = SignedInClient()
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() {
        // The activity is torn down and the main looper idled before the client stops, so work
        // posted during teardown runs while the server is still up.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    /** The options dialog, opened as the shake opens it, past the password gate (no remote password: the empty one). */
    private fun openOptions(): Pair<NavHostFragment, DeveloperOptionsDialogBinding> {
        val (started, host) = startFromLauncher()
        controller = started
        // The create dialogs are opened only once navigation has left the splash.
        idleUntil { host.navController.currentDestination!!.id != R.id.splashFragment }
        return host to openDeveloperOptions(host)
    }

    @Test
    fun createScoreAddsTheLocalSittingWithItsScore() {
        val (host, options) = openOptions()
        options.dateButton.performClick()
        // The test waits until the dialog's view exists, because getBinding needs that view.
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsCreateSittingLocalDialogFragment && it.view != null } }
        val form = DataBindingUtil.getBinding<CreateSittingLocalDialogBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsCreateSittingLocalDialogFragment>().single().requireView()
        )!!
        form.textField.setText("350")
        // Passing false to setText stops the dropdown from filtering, so no suggestion popup opens
        // while the value is set.
        form.dropdownOne.setText("CORE_SKILLS", false)
        form.dropdownTwo.setText("COMPLETED", false)
        form.dropdownThree.setText("GRADED", false)
        form.button.performClick()

        val sittings = GlobalContext.get().get<SittingsRepository>()
        var scores = emptyList<Int?>()
        // Each pass reads the first emission of the sittings flow and maps each sitting to its
        // score. The loop ends once 350 appears. scores keeps the last read for the failure
        // message below.
        idleUntil { scores = runBlocking { sittings.getSittingsFlow().first() }.map { it.score?.englishScore }; 350 in scores }
        assertTrue(scores.toString(), 350 in scores)
    }

    @Test
    fun createScoredSittingCreatesItOnTheServerAndCloses() {
        val (host, options) = openOptions()
        // The user is signed up on the server before the scored dialog is opened and submitted.
        client.signUpUser("developer@example.com", UserAttributes())
        options.timeButton.performClick()
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsCreateScoredDialogFragment && it.view != null } }
        val form = DataBindingUtil.getBinding<FormBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsCreateScoredDialogFragment>().single().requireView()
        )!!
        form.dropdownOne.setText("CORE_SKILLS", false)
        form.dropdownTwo.setText("OPEN", false)
        form.textField.setText("50")
        form.button.performClick()

        // The dialog closes after the sitting is created, and the toast is checked once it has
        // gone.
        idleUntil { host.childFragmentManager.fragments.none { it is DeveloperOptionsCreateScoredDialogFragment } }
        assertEquals("Scored sitting successfully created.", ShadowToast.getTextOfLatestToast())
        // The server keeps the sitting in the mode chosen.
        assertEquals(SecurityMode.OPEN, client.server.sittings.values.single().single().securityMode)
    }
}
