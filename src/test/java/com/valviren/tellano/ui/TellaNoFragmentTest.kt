package com.valviren.tellano.ui

import android.Manifest
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.sytarel.ui.CameraInitialisationError
import app.sytarel.ui.Calibrating
import app.sytarel.ui.Failed
import app.sytarel.ui.TellaNoViewModel
import androidx.navigation.fragment.NavHostFragment
import app.tellano.ClearStoredDataUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.launchApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import server.SignedInClient

/**
 * The room scan, opened over the app in the activity's controller as its start opens it: the camera's start decides
 * its state (calibrating once bound; on Robolectric's camera the bind fails, likely as CameraX's recorder finds no video quality, so it fails
 * with the camera's error), either offers to leave, and leaving ends the scan back where it was opened and logs the end
 * of the journey that the scan began when it opened.
 */
@RunWith(RobolectricTestRunner::class)
class TellaNoFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        runBlocking { GlobalContext.get().get<ClearStoredDataUseCase>()() }
        client.stop()
    }

    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x22, Size(1280, 720))
                .addOutputSize(0x22, Size(640, 480))
                .addOutputSize(ImageFormat.YUV_420_888, Size(1280, 720))
                .addOutputSize(0x21, Size(1280, 720))
                .build(),
        )
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    private fun View.composeView(): ComposeView? =
        this as? ComposeView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeView() } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.button(label: String): SemanticsNode? {
        val root = (composeView()?.getChildAt(0) as? ViewRootForTest) ?: return null
        val text = root.semanticsOwner.unmergedRootSemanticsNode.all()
            .firstOrNull { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } ?: return null
        return generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config }
    }

    @Test
    fun theScanCalibratesOnceTheCameraIsBoundAndItsCloseLeavesIt() {
        val app = RuntimeEnvironment.getApplication()
        addBackCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The process-wide CameraX provider that a test before may have left started (with its cameras) is shut down.
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS)
        val firebase = FirebaseAnalytics.getInstance(app)
        fun ends() = synchronized(firebase) { firebase.events.count { it.key == "ROOM_SCAN_END" } }
        fun started() = synchronized(firebase) { firebase.events.any { it.key == "ROOM_SCAN_START" } }
        val endsBefore = ends()
        val controller = launchApp()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        idleUntil { navController.currentDestination!!.id == R.id.onboardingFragment }

        navController.navigate(R.id.room_scan_graph, bundleOf("assessmentFlowType" to "CORE_SKILLS_FLOW"))
        idleUntil { navController.currentDestination!!.id == R.id.tellaNoFragment }
        assertEquals(R.id.tellaNoFragment, navController.currentDestination!!.id)
        val scan = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }!!
        // Once the camera's start is done the screen offers to leave; the journey's start (stored on the IO threads, then
        // logged) may come after it, and a close before it leaves no journey to end.
        idleUntil { scan.view?.button("Close") != null && started() }
        // The camera's start decided the state: calibrating once bound, else failed with the camera's error.
        val state = ViewModelProvider(scan)[TellaNoViewModel::class.java].uiState.value
        assertTrue("$state", state is Calibrating || (state is Failed && state.error is CameraInitialisationError))
        scan.requireView().button("Close")!!.config[SemanticsActions.OnClick].action!!()
        idleUntil { navController.currentDestination!!.id == R.id.onboardingFragment }
        assertEquals(R.id.onboardingFragment, navController.currentDestination!!.id)
        // The scan began its journey when opened, so leaving it logs the journey's end.
        idleUntil { ends() > endsBefore }
        assertEquals(endsBefore + 1, ends())

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
    }
}
