package com.valviren.features.talvenex.calrolio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import app.binding5.ImageOneButtonBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.checksNavController
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.idleUntil
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SignedInClient

/**
 * The exam pre-flight's camera permission step, entered after the volume check (the mic check's way to it is
 * LordeViaFragmentTest's): its button asks for the camera; a grant goes on to the camera check, a refusal to the permission-required
 * dialog, which goes back once the camera is allowed in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class CalroLioFragmentTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera check's preview started CameraX (no cameras); the process-wide provider is shut down for later tests.
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
        client.stop()
    }

    private fun host() = controller.get().checksHost()

    private fun shown() = host().childFragmentManager.let { it.executePendingTransactions(); it.fragments.last() }

    private fun enterTheStep(): NavController {
        client.signUpUser()
        val (started, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        controller = started
        navController.navigate(R.id.calroLio)
        navController.waitFor(R.id.calroLio)
        return navController
    }

    private fun answerCameraRequest(granted: Boolean) {
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun theCameraGrantedGoesOnToTheCameraCheck() {
        val navController = enterTheStep()
        (shown() as CalroLioFragment).binding.primaryButton.performClick()
        idleUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        answerCameraRequest(granted = true)
        navController.waitFor(R.id.cameraSytarel)
    }

    @Test
    fun theCameraRefusedOpensThePermissionDialogUntilTheSettingsAllowIt() {
        val navController = enterTheStep()
        val step = shown() as CalroLioFragment
        // The find-out-more link opens its dialog, which its button closes.
        step.binding.bodyText.performClick()
        navController.waitFor(R.id.calroLioExplanationMoreInfoDialog)
        val moreInfo = shown() as DialogFragment
        DataBindingUtil.getBinding<ImageOneButtonBinding>(moreInfo.requireView())!!.action.performClick()
        navController.waitFor(R.id.calroLio)

        step.binding.primaryButton.performClick()
        idleUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        answerCameraRequest(granted = false)
        navController.waitFor(R.id.calroLioPermissionRequiredDialog)

        // The camera allowed in the app's settings: back on the screen, the dialog and the step go on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        navController.waitFor(R.id.cameraSytarel)
    }

    @Test
    fun theStepStartedAgainAfterTheProcessDiedLogsTheCamerasRequestForTheSittingsFlow() {
        enterTheStep()
        // The sitting's flow type (SecurityInfo, in memory) comes back from the step's saved state.
        controller = controller.startedAgainAfterTheProcessDied()
        val navController = controller.get().checksNavController()
        navController.waitFor(R.id.calroLio)
        (shown() as CalroLioFragment).binding.primaryButton.performClick()
        idleUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        answerCameraRequest(granted = true)
        navController.waitFor(R.id.cameraSytarel)
        val firebase = FirebaseAnalytics.getInstance(app)
        fun flowTypes() = synchronized(firebase) { firebase.events.filter { it.key.startsWith("PFC_CAMERA") }.map { it.value.getString("assessment_flow_type") } }
        idleUntil { flowTypes().size == 2 }
        assertEquals(listOf("CORE_SKILLS_FLOW", "CORE_SKILLS_FLOW"), flowTypes())
    }
}
