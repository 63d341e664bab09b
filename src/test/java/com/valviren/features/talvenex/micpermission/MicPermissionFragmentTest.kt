package com.valviren.features.talvenex.micpermission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import app.binding5.GuideClickBaseBinding
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.checksNavController
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SignedInClient

/**
 * The exam pre-flight's mic permission screen, reached as the volume check reaches it in an exam-secured test other than
 * speaking: its button asks for the microphone; a grant goes on to the camera permission step, a refusal opens the
 * settings dialog, which closes itself once the settings allow the microphone, and the button then goes on without asking;
 * each way is logged.
 */
@RunWith(RobolectricTestRunner::class)
class MicPermissionFragmentTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    private fun host() = controller.get().checksHost()

    private fun screen(): GuideClickBaseBinding {
        val shown = host().childFragmentManager.let { it.executePendingTransactions(); it.fragments.last() }
        return DataBindingUtil.getBinding(shown.requireView())!!
    }

    private val firebase = FirebaseAnalytics.getInstance(app)
    private val loggedBefore = synchronized(firebase) { firebase.events.size }

    private fun micEvents() = synchronized(firebase) {
        firebase.events.drop(loggedBefore).filter { it.key.startsWith("PFC_MICROPHONE") }.map { "${it.key} ${it.value.getString("grant_type")}" }
    }

    private fun enterTheScreen(): NavController {
        client.signUpUser()
        val (started, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        controller = started
        runBlocking { GlobalContext.get().get<SecurityModeRepository>().setSecurityMode(SecurityMode.EXAM) }
        controller.get().findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.micPermission)
        return navController
    }

    private fun answerMicrophoneRequest(granted: Boolean) {
        idleUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun theMicrophoneGrantedGoesOnToTheCameraPermissionStep() {
        val navController = enterTheScreen()
        screen().primaryButton.performClick()
        answerMicrophoneRequest(granted = true)
        navController.waitFor(R.id.calroLio)
    }

    @Test
    fun theMicrophoneRefusedOpensTheSettingsDialogUntilTheSettingsAllowIt() {
        val navController = enterTheScreen()
        screen().primaryButton.performClick()
        answerMicrophoneRequest(granted = false)
        navController.waitFor(R.id.micPermissionViaSettings)

        // The microphone allowed in the app's settings: back in the app, the dialog closes itself, and the button goes on
        // without asking again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val refused = shadowOf(controller.get()).lastRequestedPermission
        controller.pause().stop().start().resume()
        navController.waitFor(R.id.micPermission)
        screen().primaryButton.performClick()
        navController.waitFor(R.id.calroLio)
        assertSame(refused, shadowOf(controller.get()).lastRequestedPermission)
        // Each way is logged (each on its own background job, so in no set order): asked (MODAL), refused, allowed already.
        idleUntil { micEvents().size == 3 }
        assertEquals(
            listOf("PFC_MICROPHONE_PERMISSION ALREADY_GRANTED", "PFC_MICROPHONE_PERMISSION MODAL", "PFC_MICROPHONE_PERMISSION_DENIED null"),
            micEvents().sorted()
        )
    }

    /** The settings dialog's take-later leaves the checks: the pre-flight graph is popped for the dashboard. */
    @Test
    fun theSettingsDialogsTakeLaterLeavesTheChecksForTheDashboard() {
        val navController = enterTheScreen()
        screen().primaryButton.performClick()
        answerMicrophoneRequest(granted = false)
        navController.waitFor(R.id.micPermissionViaSettings)
        idleUntil { host().childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val buttons = host().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<ViewGroup>(R.id.image_two_button_container)!!
        buttons.getChildAt(buttons.childCount - 1).performClick()

        val main = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { main.currentDestination?.id == R.id.dashboardHostFragment }
        assertEquals(R.id.dashboardHostFragment, main.currentDestination?.id)
        assertEquals(null, main.currentBackStack.value.firstOrNull { it.destination.id == R.id.preflight_checks_graph })
    }

    @Test
    fun theScreenStartedAgainAfterTheProcessDiedLogsTheRequestAndGoesOn() {
        enterTheScreen()
        // The sitting's flow type (SecurityInfo, in memory) comes back from the container's saved state before the tap.
        controller = controller.startedAgainAfterTheProcessDied()
        val navController = controller.get().checksNavController()
        navController.waitFor(R.id.micPermission)
        screen().primaryButton.performClick()
        answerMicrophoneRequest(granted = true)
        navController.waitFor(R.id.calroLio)
        idleUntil { micEvents().size == 1 }
        assertEquals(listOf("PFC_MICROPHONE_PERMISSION MODAL"), micEvents())
    }
}
