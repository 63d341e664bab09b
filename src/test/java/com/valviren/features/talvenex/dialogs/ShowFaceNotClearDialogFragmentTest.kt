/*
 * Drives the pre-flight to the camera check, taps its title to open the face-not-clear dialog and
 * taps the dialog's action button, then waits for the PaymentMethodFilter taken from Koin to emit
 * another value on observeDataRequests, whose path must end in the pre-flight's temporary photo.
 * The collector starts before the navigation, so the value the check causes on arrival is counted
 * and skipped, and only a value the dialog's button causes completes the wait.
 */
package com.valviren.features.talvenex.dialogs

import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import app.binding5.ImageOneButtonFrameBinding
import app.capture.PaymentMethodFilter
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.idleUntil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The camera check's retry opens the face-not-clear dialog, whose try again asks the camera for the photo again. */
@RunWith(RobolectricTestRunner::class)
class ShowFaceNotClearDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun tryingAgainAsksForThePhotoAgain() {
        client.signUpUser()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        val host = controller.get().checksHost()

        val camera = GlobalContext.get().get<PaymentMethodFilter>()
        // The check asks for its photo when made, and once more when the dialog's try again takes it again.
        val requests = GlobalScope.async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { camera.observeDataRequests.drop(1).first()!! }
        // UNDISPATCHED runs the async block on this thread until it first suspends, so collection
        // has begun before this navigation, and drop(1) skips the first value it sees.
        navController.navigate(R.id.cameraSytarel)
        navController.waitFor(R.id.cameraSytarel)
        // Pending transactions run first so that primaryNavigationFragment is the check just
        // navigated to; any other fragment fails the cast.
        val check = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as CameraSytarelFragment

        check.binding.titleText.performClick()
        navController.waitFor(R.id.showFaceNotClearDialog)
        // The newest fragment in the host is the dialog shown over the check.
        val dialog = host.childFragmentManager.let { it.executePendingTransactions(); it.fragments.last() } as ShowFaceNotClearDialogFragment
        DataBindingUtil.getBinding<ImageOneButtonFrameBinding>(dialog.requireView())!!.imageOneButton.actionButton.performClick()
        idleUntil { requests.isCompleted }
        assertTrue(requests.isCompleted)
        // The deferred is already complete, so await only hands over its value; a null request had
        // thrown inside the block and is rethrown here.
        assertTrue(runBlocking { requests.await() }.path.endsWith("pfc-file/tempImagePFC.jpg"))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // CameraX's provider is process-wide, so it is shut down here with ten-second limits on
        // both futures.
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
    }
}
