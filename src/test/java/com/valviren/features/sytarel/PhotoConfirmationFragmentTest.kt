/*
 * Robolectric tests of the photo confirmation screen inside the nav host that securityFlowHost
 * builds. Each test first readies SytarelManager through Koin and puts photos into the
 * SytarelResourceStore state, then reaches the confirmation and clicks. The confirm helper seeds
 * one photo, navigates to the confirmation with the arguments of
 * ActionPhotoCheckToPhotoConfirmation, presses its button and polls the main looper until the
 * caller's predicate holds. The tests then check the destination, the photo's consumed flag, or
 * the events of the activity's SecurityGridViewModel, and each test destroys its own activity.
 */
package com.valviren.features.sytarel

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.feature.review.SytarelManager
import app.flow.SytarelResourceStore
import app.photocheck.ActionPhotoCheckToPhotoConfirmation
import app.sytarel.photos.FinalState
import app.sytarel.photos.SecurityGridViewModel
import app.upload.StaticPhotoCaptureState
import com.valviren.R
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.valviren.idleUntil
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The photo confirmation, opened with the arguments that the photo check's action hands it: confirming consumes the
 * shown photos in the proctoring state; an interruption goes on to the photo motivation, a section break ends the flow.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoConfirmationFragmentTest {
    /**
     * GlobalContext.get() needs a started Koin context when the test class is instantiated; the
     * store getter below looks the store up again on every read.
     */
    private val koin = GlobalContext.get()
    private val store get() = koin.get<SytarelResourceStore>()

    @Test
    fun confirmingConsumesThePhotosAndGoesOnToTheMotivation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // In the INTERRUPT flow the predicate waits for the navigation to the motivation screen.
        val host = confirm(controller.get(), SecuritySytarelFlowType.INTERRUPT) {
            it.navController.currentDestination?.id == ViewIds.photoMotivation
        }

        assertEquals(ViewIds.photoMotivation, host.navController.currentDestination?.id)
        // single() also asserts that exactly one photo is left in the state, and that photo must
        // now be flagged as consumed.
        assertTrue(store.stateFlow.value!!.staticPhotos.single().isConsumed)
        controller.pause().stop().destroy()
    }

    @Test
    fun aSectionBreakEndsTheFlowOnConfirming() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val seen = mutableListOf<Any?>()
        // observeForever has no lifecycle, so the LiveData stays active and records every event
        // the activity-keyed view model emits from here on, before the confirmation is opened.
        ViewModelProvider(controller.get())[SecurityGridViewModel::class.java].events.asLiveData().observeForever { seen += it }

        // In the SECTION_BREAK flow there is no navigation to wait for, so the predicate only
        // waits for the first event.
        val host = confirm(controller.get(), SecuritySytarelFlowType.SECTION_BREAK) { seen.isNotEmpty() }

        // Exactly one event, FinalState.instance; the next assert shows that the destination stays
        // on the confirmation.
        assertEquals(listOf(FinalState.instance), seen)
        assertEquals(ViewIds.photoConfirmation, host.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    /** Five photos, handed on by the photo check's next: the confirmation shows them and moves its subtitle lower. */
    @Test
    fun fivePhotosFromThePhotoCheckShowWithTheSubtitleMovedLower() {
        // initialise is given an empty list; getOrThrow fails the test if it returns a failure.
        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        // The state must already be non-null (the !! throws otherwise); its photos are replaced by
        // five entries, photo-1 to photo-5, all UPLOAD_SUCCESSFUL.
        store.stateFlow.update { state ->
            state!!.copy(staticPhotos = (1..5).map {
                StaticPhotoResourceDTO("photo-$it.jpg", "sitting-1", "photo-$it", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)
            })
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The host starts on the photo check, and in this flow its section-break next button leads
        // on.
        val host = securityFlowHost(SecuritySytarelFlowType.SECTION_BREAK)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val next = host.requireView().findViewById<View>(R.id.photo_check_btn_next_section_break)!!
        // Clicking before the button's listener is set would do nothing, so the test waits until
        // it has one.
        idleUntil { next.hasOnClickListeners() }
        next.performClick()
        idleUntil { host.navController.currentDestination?.id == ViewIds.photoConfirmation }
        // One more idle lets the confirmation finish laying out before its binding is read.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.fragments.filterIsInstance<PhotoConfirmationFragment>().single()
        // The layout params must be ConstraintLayout params; the bias is compared exactly as the
        // float 0.6.
        assertEquals(0.6f, (screen.binding.subtitleView.layoutParams as ConstraintLayout.LayoutParams).verticalBias)
        controller.pause().stop().destroy()
    }

    /** Opens the confirmation with a taken photo in the given flow, presses its button and waits for [done]. */
    private fun confirm(activity: FragmentActivity, flowType: SecuritySytarelFlowType, done: (NavHostFragment) -> Boolean): NavHostFragment {
        // Same preparation as the five-photo test, but with a single photo-1 whose name matches
        // the ItemSyveRex handed over below.
        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        store.stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)))
        }
        val host = securityFlowHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The arguments carry false, the one photo as an ItemSyveRex, the flow type and a plain
        // theme.
        val action = ActionPhotoCheckToPhotoConfirmation(false, arrayOf(ItemSyveRex(Uri.parse("photo-1.jpg"), "photo-1")),
            flowType, R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Navigating by destination id with the action's bundle puts the confirmation on top of
        // the host's start destination.
        host.navController.navigate(ViewIds.photoConfirmation, action.arguments)
        // The idle lets the fragment and its binding be created; single() fails if zero or several
        // confirmation fragments are present.
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.fragments.filterIsInstance<PhotoConfirmationFragment>().single().binding.button.performClick()
        // Polls up to 200 times, idling the main looper and sleeping 10 ms, so roughly two seconds
        // of wall clock, which lets work on other threads post back. If the predicate never holds,
        // the host is still returned and the caller's asserts report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(host)) return host
            Thread.sleep(10)
        }
        return host
    }
}
