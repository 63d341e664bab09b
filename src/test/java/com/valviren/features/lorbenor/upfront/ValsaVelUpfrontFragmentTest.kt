/*
 * Tests the upfront offers screen inside the lead form activity against the fake server.
 * openUpfront pauses frames, builds the activity with an empty leadId extra, and navigates its nav
 * controller to the upfront destination. It then polls until the flipper around the offer pager
 * shows its loaded state and lays the screen out. One test has offers load, picks the first and
 * checks that MainActivity starts and the chosen lead becomes the active one. The other leaves the
 * device without a user and checks the empty pager and the error dialog.
 */
package com.valviren.features.lorbenor.upfront

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.lorbenor.ValsaVelFormActivity
import com.valviren.features.talvenex.signUpUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.SignedInClient
import java.time.Duration

/** The upfront offers screen in the lead form's host: the catalogue's carousel offers load into its pager, and one chosen becomes the active lead. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelUpfrontFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        client.stop()
    }

    private fun settle(activity: ValsaVelFormActivity) {
        // Unlike the form test's settle, there are no pending bindings to run here, only the
        // looper and a fixed 1080x1920 layout.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The lead form's host with the upfront screen shown, once its offers' load has ended. */
    private fun openUpfront(): Pair<ActivityController<ValsaVelFormActivity>, ViewPager2> {
        // The loading spinner draws frames without end; paused, frames run only when the clock moves.
        ShadowChoreographer.setPaused(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), ValsaVelFormActivity::class.java).putExtra("leadId", "")
        val controller = Robolectric.buildActivity(ValsaVelFormActivity::class.java, intent).setup()
        val activity = controller.get()
        val navController = activity.findNavController(R.id.formActivityNavigationContainer)
        // The upfront screen is reached by explicit navigation after setup, then confirmed as the
        // current destination.
        navController.navigate(R.id.lead_gen_upfront_fragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.lead_gen_upfront_fragment, navController.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.formActivityNavigationContainer)!!
        // Running queued transactions puts the upfront fragment into the host's manager before
        // single() looks for exactly one.
        host.childFragmentManager.executePendingTransactions()
        val fragment = host.childFragmentManager.fragments.filterIsInstance<ValsaVelUpfrontFragment>().single()
        val pager = fragment.requireView().requireViewById<ViewPager2>(R.id.lead_gen_upfront_offer_pager)
        // In the layout the flipper is the pager's grandparent, and its child at index 1 is the
        // one shown once loading has ended.
        val flipper = pager.parent.parent as ViewFlipper
        var tries = 0
        while (flipper.displayedChild != 1 && tries++ < 200) {
            Thread.sleep(50)
            // With frames paused, each pass moves the clock by 100 ms so delayed work runs; after
            // 200 passes the loop gives up without failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        settle(activity)
        return controller to pager
    }

    @Test
    fun theOffersShowAndTheChosenOneBecomesTheActiveLead() {
        client.signUpUser("upfront@example.com", UserAttributes())
        val (controller, pager) = openUpfront()
        val activity = controller.get()

        // The catalogue gives two carousel offers, one page each.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("Offers picked for you", activity.requireViewById<TextView>(R.id.lead_gen_upfront_header).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.lead_gen_upfront_offer_tabs).visibility)
        // The ViewPager2's first child is its internal RecyclerView, whose holder at position 0 is
        // the first offer page.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Study in London", page.requireViewById<TextView>(R.id.upfront_offer_title).text.toString())
        val choose = page.requireViewById<MaterialButton>(R.id.upfront_offer_button)
        assertTrue(choose.isEnabled)

        choose.performClick()
        var tries = 0
        // Choosing an offer finishes the activity, so polling isFinishing waits for the choice to
        // be handled.
        while (!activity.isFinishing && tries++ < 200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val active = runBlocking { GlobalContext.get().get<LorbeNorRepository>().getActiveLeadId() }
        // The cast fails with an exception if the repository returns anything but a Success.
        assertEquals("UNI-LONDON-2025", (active as ResultWrapper.Success).data)
        controller.pause().stop().destroy()
    }

    /** With no user on the device the offers cannot load: the screen leaves its spinner and shows the loading error. */
    @Test
    fun offersThatCannotLoadShowTheLoadingError() {
        // Only client.signUp is called here, not signUpUser as in the other test, and that leaves
        // the device without a user.
        client.signUp("upfront@example.com")
        val (controller, pager) = openUpfront()

        assertEquals(0, pager.adapter!!.itemCount)
        // The cast fails if no dialog was added under ErrorDialogFragment.TAG.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        // alertTitle is the AppCompat alert dialog's title view.
        val title = dialog.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals("The offers could not be loaded", title!!.text.toString())
        controller.pause().stop().destroy()
    }
}
