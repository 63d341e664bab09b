package com.valviren.features.talvenex.roomscanstart

import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.network.ConfigStore
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment
import com.valviren.features.talvenex.dialogs.TellaNoInfoDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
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
import app.activation2.SittingActivator
import app.activation3.ActivationAction
import app.continuation.CheckoutStore
import app.flow.sittings.TestFormat
import server.SignedInClient

/**
 * The camera check with the room scan switched on in the remote config goes on to the room scan's start, whose more
 * button opens the room scan's info dialog and whose start hands the flow to the room scan over the pre-flight container;
 * with the kept connect code in the room scan's opt-out list, to the rules.
 */
@RunWith(RobolectricTestRunner::class)
class TellaNoStartFragmentTest {
    private val client = SignedInClient()

    /** Fetches the remote config's values from this test's server at once (the app's interval would keep the last fetch's). */
    private fun fetchConfig(interval: Long) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        thread { Tasks.await(config.fetchAndActivate(), 10, TimeUnit.SECONDS) }.join()
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(interval).build())
    }

    @After
    fun stop() {
        // The room scan goes off again in the process-wide remote config, as the project's config leaves it.
        client.server.configValues.clear()
        fetchConfig(31200L)
        client.stop()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Opens the camera check with the remote config's room scan values [config], for a new user with [code] kept if given. */
    private fun openCameraCheck(config: Map<String, String>, code: String?): Triple<ActivityController<MainActivity>, NavHostFragment, CameraSytarelFragment> {
        client.signUpUser("room-scan@example.com")
        GlobalContext.get().get<ConfigStore>()
        client.server.configValues += config
        fetchConfig(31200L)
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        val host = controller.get().checksHost()
        // The camera permission step (CalroLioFragment) goes on to the camera check.
        navController.navigate(R.id.cameraSytarel)
        navController.waitFor(R.id.cameraSytarel)
        assertTrue(FirebaseRemoteConfig.getInstance().getValue("room_scan_enabled_config").asBoolean())
        // The connect code looked up and consented to (as the connect screens do) is the one kept for the check.
        code?.let {
            runBlocking {
                GlobalContext.get().get<CheckoutStore>().lookupConnectCode(it, TestFormat.UNKNOWN, "").getOrThrow()
                GlobalContext.get().get<SittingActivator>().activate(ActivationAction.ACTIVATE_TEST, null, it).getOrThrow()
            }
        }
        return Triple(controller, host, host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as CameraSytarelFragment)
    }

    private fun ActivityController<MainActivity>.close() {
        pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera preview's pause started CameraX with this test's cameras (none); the process-wide provider is shut
        // down so that a later test starts it on its own.
        ProcessCameraProvider.getInstance(get()).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
    }

    /** Clicks the room scan start's button labelled [label]. */
    private fun NavHostFragment.click(label: String) {
        val start = childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as TellaNoStartFragment
        val nodes = ((start.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        val button = nodes.first { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // The label's node is inside its button, whose node takes the click.
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun startHandsTheFlowToTheRoomScanOverTheContainerAndOpensTheRules() {
        val (controller, host, check) = openCameraCheck(mapOf("room_scan_enabled_config" to "true"), null)
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        check.binding.actionButton.performClick()
        host.navController.waitFor(R.id.tellaNoStartFragment)

        host.click("Start")
        // The room scan opens in the activity's controller, over the container, whose checks go on to the rules.
        main.navController.waitFor(R.id.tellaNoFragment)
        assertEquals(R.id.testPFCExamContainerFragment, main.navController.previousBackStackEntry!!.destination.id)
        assertEquals("CORE_SKILLS_FLOW", main.navController.currentBackStackEntry!!.arguments!!.getString("assessmentFlowType"))
        assertEquals(R.id.rules, host.navController.currentDestination!!.id)
        // The scan began its journey (a settings store write, resumed on the main thread) before the test ends.
        val firebase = FirebaseAnalytics.getInstance(controller.get())
        idleUntil { synchronized(firebase) { firebase.events.any { it.key == "ROOM_SCAN_START" } } }
        controller.close()
    }

    @Test
    fun theCheckGoesOnToTheRoomScanStartWhoseMoreButtonOpensItsInfo() {
        val (controller, host, check) = openCameraCheck(mapOf("room_scan_enabled_config" to "true"), null)
        val navController = host.navController

        check.binding.actionButton.performClick()
        navController.waitFor(R.id.tellaNoStartFragment)
        host.click("More")
        navController.waitFor(R.id.tellaNoInfoDialog)
        host.childFragmentManager.executePendingTransactions()
        assertTrue(host.childFragmentManager.fragments.any { it is TellaNoInfoDialogFragment && it.dialog!!.isShowing })

        controller.close()
    }

    @Test
    fun aConnectCodeInTheOptOutListGoesOnToTheRules() {
        val (controller, host, check) = openCameraCheck(
            mapOf("room_scan_enabled_config" to "true", "room_scan_config" to """{"opt_out_cc_list":["ACME-2026"]}"""), "ACME-2026"
        )
        check.binding.actionButton.performClick()
        host.navController.waitFor(R.id.rules)
        controller.close()
    }
}
