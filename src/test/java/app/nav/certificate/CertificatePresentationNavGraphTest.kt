package app.nav.certificate

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.certificate5.OrderPaymentApi
import app.dashboard.actions.CharUtils
import app.events2.DisplayCertificatePresentationEvent
import app.flow.sittings.TestFormat
import app.remote.service.PaymentOrderRepository
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragmentTest
import com.valviren.idleUntil
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.ValsaVelNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.SignedInClient

/** A score card's redirect to a stored certificate opens the presentation graph's dialog with the event's data. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DialogCertificatePresentationFragmentTest.NotAPdf::class])
class CertificatePresentationNavGraphTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aStoredCertificatesRedirectPresentsIt() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        val koin = GlobalContext.get()
        val userId = client.signUp("presented@example.com")
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "presented@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        val orders = PaymentOrderRepository(koin.get(), OrderPaymentApi(client.auth, client.api))
        val order = runBlocking { (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data }
        client.server.pay(order.orderId)
        main.navController.navigate(R.id.dashboardHostFragment)
        repeat(20) { idle() }

        // The certificate card's redirect to the stored file, handed to the main navigator from the dashboard host as the
        // home's observer hands it (its own controller is the dashboard's nested one, which the graph's entry passes by)
        val file = File.createTempFile("certificate", ".pdf")
        CharUtils.handleEvent(
            koin.get<ValsaVelNavigator>(), DisplayCertificatePresentationEvent(file.path, "sitting-1", order.orderId, TestFormat.CORE_SKILLS),
            main.navController, R.id.dashboardHostFragment, app
        )
        idleUntil { main.navController.currentDestination!!.id == R.id.certificatePresentationDialog }
        assertEquals(R.id.certificatePresentationDialog, main.navController.currentDestination!!.id)
        main.childFragmentManager.executePendingTransactions()
        idle()
        val dialog = main.childFragmentManager.fragments.filterIsInstance<DialogCertificatePresentationFragment>().single()
        assertEquals(file.path, dialog.requireArguments().getString("certificatePath"))
        assertEquals(order.orderId, dialog.requireArguments().getString("orderId"))
        assertEquals("CORE_SKILLS", dialog.requireArguments().getString("assessmentSkillType"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
