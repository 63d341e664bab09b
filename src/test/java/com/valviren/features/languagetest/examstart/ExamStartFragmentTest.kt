package com.valviren.features.languagetest.examstart

import android.widget.ImageView
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import com.valviren.R
import com.valviren.features.languagetest.leaveassessmentdialog.LeaveAssessmentConfirmationDialogFragment
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The test's start, entered as the pre-flight checks' end enters it (the app graph's language test graph, with the
 * security mode and flow type): it loads the exam, and the test in progress that it goes on to opens the leave dialog on
 * its exit (a listening play's event, logged with the loaded sitting's id: `ListeningTemplateFragmentTest`).
 */
@RunWith(RobolectricTestRunner::class)
class ExamStartFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("exam-start@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    /** The app's graph, entered at the test's graph with the arguments that the pre-flight checks' end gives it. */
    private fun enterTheTest(): Pair<ActivityController<FragmentActivity>, NavHostFragment> {
        val main = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        val appHost = NavHostFragment()
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, appHost).commitNow()
        val navController: NavController = appHost.navController
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.language_test_graph) },
            bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"),
        )
        appHost.childFragmentManager.executePendingTransactions()
        assertEquals(ViewIds.examStartFragment, navController.currentDestination!!.id)
        // The exam loaded, the start goes on to the test in progress.
        idleUntil { navController.currentDestination?.id == ViewIds.ralleTroFragment }
        assertEquals(ViewIds.ralleTroFragment, navController.currentDestination!!.id)
        return main to appHost
    }

    @Test
    fun theTestEnteredFromTheStartAsksToLeaveOnItsExit() {
        val (main, appHost) = enterTheTest()
        val inProgress = appHost.childFragmentManager.primaryNavigationFragment as RalleTroFragment
        assertTrue(inProgress.requireView().findViewById<ImageView>(R.id.iv_exit)!!.drawable != null)
        inProgress.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        val navController = appHost.navController
        idleUntil { navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }
        assertEquals(ViewIds.leave_assessment_confirmation_dialog_fragment, navController.currentDestination!!.id)
        appHost.childFragmentManager.executePendingTransactions()
        assertTrue(appHost.childFragmentManager.fragments.any { it is LeaveAssessmentConfirmationDialogFragment })
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
