package com.valviren.features.certificatestore.certificategeneration.name

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.certificate5.OrderPaymentApi
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import app.modules.features.certificatestore.listing.ViewState
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.remote.service.PaymentOrderRepository
import com.google.android.material.textfield.TextInputLayout
import com.valviren.R
import com.valviren.features.certificatestore.CertificateStoreActivity
import com.valviren.features.certificatestore.listing.CertificateListingDialogFragment
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

/** The certificate's generation, opened from the listing for a paid sitting: its first screen takes the name. */
@RunWith(RobolectricTestRunner::class)
class DialogCertificateNamePickerFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theListingOpensTheNamePickerWhoseNameGoesToTheUser() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val userId = client.signUp("generation@example.com")
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "generation@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val orders = PaymentOrderRepository(koin.get(), OrderPaymentApi(client.auth, client.api))
        val order = runBlocking { (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data }
        client.server.pay(order.orderId)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1")).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(CertificateStoreActivity::class.java, link).setup()
        idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.certificateListingDialog)
        idle()
        // A bought row whose certificate is not made yet opens its generation (the listing's Open state, as its row's
        // redirect gives it; the stand-in's "not found" for the document is not told apart from other errors yet).
        val listing = host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().single()
        (listing.viewModel.value as CertificateListingViewModel).state.value =
            EventWrapper(ViewState.Open(CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect("certificate-standard", "sitting-1")))
        idle()
        assertEquals(R.id.certificateNamePickerDialog, host.navController.currentDestination?.id)

        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single()
        val view = picker.requireView()
        val first = view.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!
        val last = view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!
        first.setText("Ada")
        last.setText("Lovelace")
        last.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idle()
        view.requireViewById<View>(R.id.button_next).performClick()
        repeat(5) { idle() }

        // The name is the user's on the server; the photo the product needs is asked next, and the name picker closes.
        assertEquals("Ada Lovelace", (runBlocking { koin.get<UserRepository>().getUser() }.getOrThrow() as UserDto).full_name)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
