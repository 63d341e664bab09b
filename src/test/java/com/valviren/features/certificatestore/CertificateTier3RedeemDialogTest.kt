/*
 * Launches the app past its splash, signs up a user with a graded sitting "sitting-1" and opens
 * the certificate store's listing from the store's link. It then sets the listing view model's
 * state to RedeemTier3 directly and waits for the redeem dialog. The test checks that the dialog's
 * body bolds exactly the e-mail string and that the dialog's only button returns navigation to the
 * listing.
 */
package com.valviren.features.certificatestore

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import app.modules.features.certificatestore.listing.ViewState
import com.google.android.material.button.MaterialButton
import com.valviren.R
import com.valviren.features.certificatestore.listing.CertificateListingDialogFragment
import com.valviren.features.certificatestore.certificategeneration.openTheListing
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

/** The tier 3 redeem dialog, where the certificate listing leads a tier 3 certificate (which comes by e-mail). */
@RunWith(RobolectricTestRunner::class)
class CertificateTier3RedeemDialogTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own client, and
     * stop() ends it afterwards.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theListingsTier3RowOpensTheRedeemDialogWhoseButtonClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        controller.afterTheSplash()
        // The user must exist first, because addSitting needs the id that sign-up returns.
        val userId = client.signUpUser("redeem@example.com", UserAttributes())
        // The id "sitting-1" matches the sittingId that openTheListing puts in the store link, so
        // the listing is for this sitting.
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        // The store's link (for a scored sitting) opens the store, then its listing.
        val host = openTheListing(controller)
        // Drains the main looper so the listing fragment is attached; single() below throws if
        // there is not exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        val listing = host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().single()
        // The server replacement serves no tier 3 product: the listing's view model gets the row's answer.
        (listing.viewModel.value as CertificateListingViewModel).state.value = EventWrapper(ViewState.RedeemTier3)
        // Navigation from the state change is posted, so this waits until the dialog fragment
        // exists and has built its view.
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<CertificateTier3RedeemDialog>().singleOrNull()?.view != null }
        assertEquals(R.id.certificateRedeemTier3, host.navController.currentDestination?.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<CertificateTier3RedeemDialog>().single()
        // The cast fails if the body is plain text rather than a Spanned with styling.
        val body = dialog.requireView().requireViewById<TextView>(R.id.tv_body).text as Spanned
        val email = app.getString(R.string.certificate_redeem_tier3_body_email)
        // single() requires exactly one StyleSpan across the whole body, so any extra styling
        // fails the test.
        val bold = body.getSpans(0, body.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // The bold span must cover exactly the e-mail string, no more and no less.
        assertEquals(email, body.subSequence(body.getSpanStart(bold), body.getSpanEnd(bold)).toString())
        shadowOf(Looper.getMainLooper()).idle()
        (dialog.requireView() as ViewGroup).children.filterIsInstance<MaterialButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.certificateListingDialog, host.navController.currentDestination?.id)
        // The activity is torn down and the looper drained so that no posted work outlives the
        // test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
