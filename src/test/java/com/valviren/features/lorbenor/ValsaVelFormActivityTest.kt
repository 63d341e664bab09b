/*
 * Tests the lead form activity end to end against the fake server behind SignedInClient. openForm
 * creates the signed-up user in the Koin UserRepository. It then lets ValsaVelFormStarter start
 * the form from a throwaway caller fragment, and builds ValsaVelFormActivity from the captured
 * intent. Frames stay paused through ShadowChoreographer, so the tests drive the screen by hand.
 * waitFor polls with real sleeps and looper idles, and settle runs pending bindings and a fixed
 * 1080x1920 layout so RecyclerView rows exist to look up. Each test fills rows, checks whether the
 * send button is enabled, sends, and reads what the server stored and the result the activity set.
 */
package com.valviren.features.lorbenor

import android.app.Activity
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valviren.R
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import navigation.ValsaVelFormStarter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.SignedInClient

/** The lead form activity, started as the navigator starts it: the catalogue lead's fields from the server, filled in its rows and sent. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelFormActivityTest {
    private val client = SignedInClient()
    /**
     * The returned id is half of the (userId, leadId) key under which the server keeps sent forms.
     */
    private val userId = client.signUp("form@example.com")

    @After
    fun stop() {
        // The paused choreographer is static state, so it is released here for later tests whether
        // or not a test failed.
        ShadowChoreographer.setPaused(false)
        client.stop()
    }

    /** The form of [leadId], opened as the navigator opens it, once its [rows] have loaded. */
    private fun openForm(leadId: String, rows: Int): ValsaVelFormActivity {
        // runBlocking holds the test until the repository has the user, so the form opens for an
        // existing user.
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "form@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        // A started caller activity with a headless fragment gives the starter a fragment to
        // launch from.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val callerFragment = Fragment()
        caller.supportFragmentManager.beginTransaction().add(callerFragment, "caller").commitNow()
        ValsaVelFormStarter().startValsaVelForm(callerFragment, leadId)
        // Takes the intent the starter launched for a result, so the form is built with the same
        // extras the navigator passes.
        val intent = shadowOf(caller).nextStartedActivityForResult.intent

        // The loading spinner draws frames without end; paused, frames run only when the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ValsaVelFormActivity::class.java, intent).setup().get()
        // Waits until the form fragment's errorLazy value lists [rows] items; after 200 tries it
        // stops without failing, and later assertions report the problem.
        waitFor { form(activity).errorLazy.value.items.size == rows }
        settle(activity)
        return activity
    }

    private fun form(activity: ValsaVelFormActivity): ValsaVelFormFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.formActivityNavigationContainer) as NavHostFragment
        // single() fails if the form's nav host holds anything other than exactly one fragment.
        return host.childFragmentManager.fragments.single() as ValsaVelFormFragment
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so settle must run
     * first; the !! then fails fast on a missing row.
     */
    private fun row(activity: ValsaVelFormActivity, position: Int) =
        activity.requireViewById<RecyclerView>(R.id.lead_gen_forms_recycler).findViewHolderForAdapterPosition(position)!!.itemView

    /** With frames paused, runs the screen's pending bindings and lays it out. */
    private fun settle(activity: ValsaVelFormActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        // Data binding normally applies changes on a frame callback, which paused frames would
        // hold back; executePendingBindings applies them now.
        DataBindingUtil.findBinding<ViewDataBinding>(form(activity).requireView())!!.executePendingBindings()
        val root = activity.window.decorView
        // An exact screen-sized measure and layout makes the RecyclerView create and bind its
        // visible rows without a real frame.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    private fun waitFor(condition: () -> Boolean) {
        var tries = 0
        // The condition is checked before each try, so at most 200 passes of 50 ms sleep, about 10
        // seconds, are spent.
        while (!condition() && tries++ < 200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theEnteredValuesAreSentAndTheFormReturnsTheLead() {
        val activity = openForm("UNI-LONDON-2025", 2)
        assertEquals(2, activity.requireViewById<ViewFlipper>(R.id.lead_gen_forms_state_flipper).displayedChild)
        val email = row(activity, 0).requireViewById<EditText>(R.id.component_email_text_input)
        val code = row(activity, 1).requireViewById<EditText>(R.id.component_phone_code_text_input)
        val number = row(activity, 1).requireViewById<EditText>(R.id.component_phone_text_input)
        // Each field is focused before text is set, as a user would do, and focusing the next
        // field leaves the previous one.
        email.requestFocus()
        email.setText("me@example.com")
        code.requestFocus()
        code.setText("+44")
        number.requestFocus()
        number.setText("7700 900123")
        settle(activity)
        val send = activity.requireViewById<MaterialButton>(R.id.lead_gen_forms_send_button)
        // With both rows filled the send button must be enabled before it is clicked.
        assertTrue(send.isEnabled)

        send.performClick()
        // Sending finishes the activity once the server call has returned, so isFinishing marks
        // the end of the send.
        waitFor { activity.isFinishing }

        val sent = client.server.leadForms[userId to "UNI-LONDON-2025"]!!
        assertEquals("me@example.com", sent["email"])
        // The phone is stored as the dial code and number joined by a space: "+44" and "7700
        // 900123" give "+44 7700 900123".
        assertEquals("+44 7700 900123", sent["phone"])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent hands the lead id back to the caller under the "leadId" extra.
        assertEquals("UNI-LONDON-2025", shadowOf(activity).resultIntent.getStringExtra("leadId"))
    }

    @Test
    fun theOptionalPhoneLeftEmptyDoesNotHoldBackSending() {
        // The row's dial code is set as it binds; the phone starts completed as an optional field.
        val activity = openForm("UNI-LONDON-2025", 2)
        val email = row(activity, 0).requireViewById<EditText>(R.id.component_email_text_input)
        email.requestFocus()
        email.setText("me@example.com")
        // Leaving the email field means no field still holds focus when the send button is
        // checked.
        email.clearFocus()
        settle(activity)
        // Only the email was filled, yet sending is allowed, because the phone row counts as done
        // while empty.
        assertTrue(activity.requireViewById<MaterialButton>(R.id.lead_gen_forms_send_button).isEnabled)
    }

    @Test
    fun sendingWaitsForTheConsentBox() {
        val activity = openForm("COLLEGE-LEEDS-2026", 3)
        val city = row(activity, 0).requireViewById<EditText>(R.id.component_free_form_text_input)
        val consent = row(activity, 1).requireViewById<CheckBox>(R.id.component_check_box_selector)
        val send = activity.requireViewById<MaterialButton>(R.id.lead_gen_forms_send_button)
        city.requestFocus()
        city.setText("Leeds")
        // The check box takes no focus in touch mode: the city is left as the keyboard is put away.
        city.clearFocus()
        settle(activity)
        assertFalse(send.isEnabled)
        // The third row's item view is itself the TextView that shows the privacy text.
        assertEquals("We keep your details only for this offer", (row(activity, 2) as TextView).text.toString())

        // Ticking the consent box is the only change between the disabled and enabled checks.
        consent.performClick()
        settle(activity)
        assertTrue(send.isEnabled)
        send.performClick()
        waitFor { activity.isFinishing }
        // The stored form holds the city, the consent as the string "true", the privacy text shown
        // and the lead id, keyed by user and lead.
        assertEquals(mapOf("city" to "Leeds", "consent" to "true", "privacy" to "We keep your details only for this offer", "lead" to "COLLEGE-LEEDS-2026"), client.server.leadForms[userId to "COLLEGE-LEEDS-2026"])
    }
}
