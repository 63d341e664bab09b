package com.valviren.features.sytarel

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.feature.review.SytarelManager
import app.flow.SytarelResourceStore
import app.photocheck.ActionPhotoCheckToPhotoConfirmation
import app.upload.StaticPhotoCaptureState
import com.valviren.R
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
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
 * The photo confirmation, opened with the arguments that the photo check's action hands it in an interruption:
 * confirming consumes the shown photos in the proctoring state and goes on to the photo motivation.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoConfirmationFragmentTest {

    @Test
    fun confirmingConsumesThePhotosAndGoesOnToTheMotivation() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        val store = koin.get<SytarelResourceStore>()
        store.stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)))
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = NavHostFragment.create(R.navigation.language_test_container_graph)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        val action = ActionPhotoCheckToPhotoConfirmation(false, arrayOf(ItemSyveRex(Uri.parse("photo-1.jpg"), "photo-1")),
            SecuritySytarelFlowType.INTERRUPT, R.style.Theme_MaterialComponents_Light_NoActionBar)
        host.navController.navigate(ViewIds.photoConfirmation, action.arguments)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<PhotoConfirmationFragment>().single()
        screen.binding.button.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.navController.currentDestination?.id == ViewIds.photoMotivation) return@repeat
            Thread.sleep(10)
        }

        assertEquals(ViewIds.photoMotivation, host.navController.currentDestination?.id)
        assertTrue(store.stateFlow.value!!.staticPhotos.single().isConsumed)
        controller.pause().stop().destroy()
    }
}
