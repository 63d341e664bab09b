/*
 * Checks that an invalidated sitting leads to its own dialog rather than the store. The test
 * launches the app, signs up a user and adds an invalidated but graded sitting to the server
 * replacement, then opens the certificate listing. It taps the sitting's row, checks the dialog's
 * title and body strings, and taps its button to return to the listing. Each navigation step is
 * followed by idleGeneration so that the background work it starts can finish before the back
 * stack is read.
 */
package com.valviren.features.certificatestore.certificategeneration.tortalia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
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
import server.SignedInClient

/** The listing's row of an invalidated sitting opens the invalid sitting dialog, whose button closes it. */
@RunWith(RobolectricTestRunner::class)
class TortaLiaDialogFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own client; stop ends it
     * after the test.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun anInvalidatedSittingsRowExplainsItAndItsButtonGoesBackToTheListing() {
        val app = RuntimeEnvironment.getApplication()
        // The app is started and taken past its splash before the user and sitting exist; the
        // listing opened afterwards reads them.
        val controller = launchApp()
        controller.afterTheSplash()
        val userId = client.signUpUser("invalid@example.com", UserAttributes())
        // The sitting's status is INVALIDATED even though it is graded and scored, so its row goes
        // to the invalid sitting dialog.
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.INVALIDATED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val host = openTheListing(controller)
        idleGeneration()
        // The listing is the host's top fragment, so last() picks it.
        val list = host.childFragmentManager.fragments.last().requireView().requireViewById<RecyclerView>(R.id.certificate_list)
        // A RecyclerView with no size binds no rows, so findViewHolderForAdapterPosition would
        // return null; a 1000 by 1000 layout binds row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleGeneration()
        assertEquals(R.id.dialogTortaLiaFragment, host.navController.currentDestination?.id)
        // The dialog is now the top fragment.
        val dialog = (host.childFragmentManager.fragments.last() as DialogFragment).requireView()
        assertEquals(app.getString(R.string.invalid_sitting_dialog_title), dialog.requireViewById<TextView>(R.id.tv_invalid_sitting_title).text.toString())
        assertEquals(app.getString(R.string.invalid_sitting_dialog_body), dialog.requireViewById<TextView>(R.id.tv_invalid_sitting_body).text.toString())
        // The OK button dismisses the dialog, and the destination falls back to the listing below
        // it.
        dialog.requireViewById<View>(R.id.btn_invalid_sitting_ok).performClick()
        idleGeneration()
        assertEquals(R.id.certificateListingDialog, host.navController.currentDestination?.id)
        // Tearing down the activity and idling again lets pending work end before the client
        // stops.
        controller.pause().stop().destroy()
        idleGeneration()
    }
}
