/*
 * A Robolectric test of the photo motivation screen inside the securityFlowHost graph. The screen
 * is reached by navigating to its id with the arguments of PhotoConfirmationToMotivationAction.
 * Its continue click is checked through the events of the activity's SecurityGridViewModel, which
 * are observed before the navigation so none are missed.
 */
package com.valviren.features.sytarel

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.assessment.ViewIds
import app.drasaza.PhotoConfirmationToMotivationAction
import app.sytarel.photos.FinalState
import app.sytarel.photos.SecurityGridViewModel
import com.valviren.R
import com.valviren.features.sytarel.photomotivation.PhotoMotivationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The photo motivation screen, opened with the arguments that the photo confirmation's action hands
 * it: its continue button hands the flow's end on to the activity's security-flow view model.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoMotivationFragmentTest {

    @Test
    fun continuingEndsTheSecurityFlow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = securityFlowHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val seen = mutableListOf<Any?>()
        // observeForever keeps the LiveData active without a lifecycle, so every event from here
        // on is added to seen.
        ViewModelProvider(activity)[SecurityGridViewModel::class.java].events.asLiveData().observeForever { seen += it }

        val action = PhotoConfirmationToMotivationAction(R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Navigating by id with the action's bundle places the motivation screen over the host's
        // start destination.
        host.navController.navigate(ViewIds.photoMotivation, action.arguments)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<PhotoMotivationFragment>().single()
        // The !! fails the test if the continue button is absent from the screen's view.
        screen.requireView().findViewById<View>(R.id.photo_motivation_btn_continue_test)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The click must yield exactly one event, FinalState.instance.
        assertEquals(listOf(FinalState.instance), seen)
    }
}
