package com.valviren.features.languagetest.dradanex

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.dradanex.ReactionEvent
import app.flow.SytarelResourceStore
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import com.valviren.launchApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The camera violation screen, opened in the test's graph by the action and argument that the
 * in-progress screen navigates with: it shows the proctoring store's reaction, its continue goes back to
 * the test and its leave opens the leave confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class DradaNexFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private val controller = launchApp()
    private lateinit var host: NavHostFragment

    private fun open(): DradaNexFragment {
        host = hostTestGraph(controller.get())
        host.navController.navigate(R.id.action_to_dradaNexFragment, bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar))
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as DradaNexFragment
    }

    private fun waitFor(done: () -> Boolean, step: () -> Unit = {}) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            step()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun itShowsTheReactionAndContinuesBackToTheTest() {
        val screen = open()
        val binding = screen.binding!!
        assertFalse(binding.secondButton.isEnabled)

        // The proctoring store's error reaction lets the test go on, with the message that the user left.
        val store = GlobalContext.get().get<SytarelResourceStore>()
        waitFor({ binding.secondButton.isEnabled }) { runBlocking { store.addReaction(ReactionEvent.ErrorStateChanged) } }
        assertEquals(app.getString(R.string.oops_you_left), binding.titleText.text.toString())

        binding.secondButton.performClick()
        waitFor({ host.navController.currentDestination!!.id != R.id.dradaNexFragment })
        assertEquals(R.id.languageTestIntroFragment, host.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
    }

    @Test
    fun itsLeaveOpensTheLeaveConfirmation() {
        open().binding!!.firstButton.performClick()
        waitFor({ host.navController.currentDestination!!.id != R.id.dradaNexFragment })
        assertEquals(R.id.leave_assessment_confirmation_dialog_fragment, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<LeaveAssessmentConfirmationDialogFragment>().single()
        assertEquals(R.style.Theme_MaterialComponents_Light_NoActionBar, dialog.requireArguments().getInt("themeId"))
        assertTrue(dialog.requireArguments().containsKey("belvaZaReasonOrdinal"))
        controller.pause().stop().destroy()
    }
}
