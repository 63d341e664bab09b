package com.valviren.features.sytarel

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.drasaza.PhotoConfirmationFragmentArgs
import app.feature.review.SytarelManager
import app.flow.SytarelResourceStore
import app.upload.StaticPhotoCaptureState
import com.valviren.R
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.valviren.idleUntil
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The photo check, opened in the test's content graph with its arguments: it shows the sitting's photos (its view
 * model reads them from the proctoring store) and its next button hands them on to the photo confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoCheckFragmentTest {

    @Test
    fun theTakenPhotosGoOnToTheConfirmation() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        // A photo the camera took (no camera runs under Robolectric).
        koin.get<SytarelResourceStore>().stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)))
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = NavHostFragment.create(R.navigation.language_test_container_graph)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val theme = R.style.Theme_MaterialComponents_Light_NoActionBar

        host.navController.navigate(ViewIds.photoCheck, bundleOf(
            "isLastSection" to false, "flowType" to SecuritySytarelFlowType.SECTION_BREAK, "themeId" to theme, "dialogThemeId" to theme))
        shadowOf(Looper.getMainLooper()).idle()
        val next = host.requireView().findViewById<View>(R.id.photo_check_btn_next_section_break)!!
        // The photos load off the main thread; the button takes clicks once they are in.
        idleUntil { next.hasOnClickListeners() }
        next.performClick()
        idleUntil { host.navController.currentDestination?.id == ViewIds.photoConfirmation }

        val args = PhotoConfirmationFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertArrayEquals(arrayOf(ItemSyveRex(Uri.parse("photo-1.jpg"), "photo-1")), args.photos)
        assertEquals(SecuritySytarelFlowType.SECTION_BREAK, args.flowType)
        controller.pause().stop().destroy()
    }
}
