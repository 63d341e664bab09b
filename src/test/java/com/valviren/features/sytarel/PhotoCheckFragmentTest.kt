package com.valviren.features.sytarel

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.core.view.children
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView
import app.syverex.ItemViewHolder
import androidx.fragment.app.FragmentActivity
import app.assessment.ViewIds
import app.drasaza.PhotoConfirmationFragmentArgs
import app.feature.review.SytarelManager
import app.flow.SytarelResourceStore
import app.upload.StaticPhotoCaptureState
import com.valviren.R
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.Shadows.shadowOf
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.flow.SytarelStateStore
import app.step.StepType
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import server.SignedInClient
import server.provideUserId

/**
 * The photo check, the start of the security section break's graph, with its arguments: it shows the sitting's photos (its view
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
        val host = securityFlowHost(SecuritySytarelFlowType.SECTION_BREAK)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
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

    /** The screen stays hidden until its photos are in (the binding's root follows the state's photos). */
    @Test
    fun thePhotoCheckShowsOnceItsPhotosAreIn() {
        val koin = GlobalContext.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = securityFlowHost(SecuritySytarelFlowType.SECTION_BREAK)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.requireView().findViewById<View>(R.id.photo_check_container)!!
        // The proctoring store has no sitting yet, so no photos.
        assertEquals(View.GONE, screen.visibility)

        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        koin.get<SytarelResourceStore>().stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)))
        }
        idleUntil { screen.visibility == View.VISIBLE }
        controller.pause().stop().destroy()
    }

    /** Sixteen photos go to the scrollable grid: scrolled along, each cell shows its own photo, the reused ones too. */
    @Test
    fun eachCellOfTheScrolledGridShowsItsOwnPhoto() {
        val koin = GlobalContext.get()
        val photos = (1..16).map { n ->
            File(RuntimeEnvironment.getApplication().filesDir, "photo-$n.png").also {
                it.outputStream().use { out -> Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }
            }.path
        }
        runBlocking { koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow() }
        koin.get<SytarelResourceStore>().stateFlow.update { state ->
            state!!.copy(staticPhotos = photos.map {
                StaticPhotoResourceDTO(it, "sitting-1", it, "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)
            })
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = securityFlowHost(SecuritySytarelFlowType.SECTION_BREAK)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val next = host.requireView().findViewById<View>(R.id.photo_check_btn_next_section_break)!!
        idleUntil { next.hasOnClickListeners() }
        val list = host.requireView().findViewById<ViewGroup>(R.id.photo_check_container)!!.children
            .filterIsInstance<ScrollableSyveRexGridView>().single().binding.recyclerView
        val shown = ImageView::class.java.getDeclaredField("mUri").apply { isAccessible = true }
        repeat(16) {
            list.scrollBy(list.width / 4, 0)
            shadowOf(Looper.getMainLooper()).idle()
            for (i in 0 until list.childCount) {
                val cell = list.getChildViewHolder(list.getChildAt(i)) as ItemViewHolder
                assertEquals(Uri.parse(photos[cell.bindingAdapterPosition]), shown.get(cell.binding.icon))
            }
        }
        controller.pause().stop().destroy()
    }

    private data class SectionBreak(
        val client: SignedInClient,
        val controller: ActivityController<FragmentActivity>,
        val screen: RalleTroFragment,
        val security: NavHostFragment,
    )

    /** The section-break sitting of the tests below, its photo check's next taken: the security host at the confirmation. */
    private fun sectionBreakAtTheConfirmation(email: String): SectionBreak {
        val client = SignedInClient()
        provideUserId(client.signUp(email))
        val koin = GlobalContext.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.WRITING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        koin.get<SytarelStateStore>().setState(StepType.SECTION_BREAK)
        val host = hostTestGraph(controller.get())
        // The app's host is MainActivity's default nav host (activity_main.xml).
        controller.get().supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "WRITING_FLOW"))
        val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
        idleUntil { screen.getNavController().currentDestination?.id == ViewIds.velriLiaHostFragment }
        koin.get<SytarelResourceStore>().stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)))
        }
        val states = screen.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        // The destination changes at once; its fragment comes in with the next transaction.
        idleUntil { states.childFragmentManager.primaryNavigationFragment is VelriLiaHostFragment }
        val security = (states.childFragmentManager.primaryNavigationFragment as VelriLiaHostFragment)
            .childFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        idleUntil { security.view?.findViewById<View>(R.id.photo_check_btn_next_section_break)?.hasOnClickListeners() == true }
        security.requireView().findViewById<View>(R.id.photo_check_btn_next_section_break)!!.performClick()
        idleUntil { security.navController.currentDestination?.id == ViewIds.photoConfirmation }
        return SectionBreak(client, controller, screen, security)
    }

    /**
     * A writing sitting on the server replacement whose proctoring step is a section break (as the held stream monitor
     * sets it), at its start (no section yet): the in-progress screen routes it to the security host, whose area, once
     * expanded, reveals the section break's graph on the photo check with the taken photo, which goes on in the
     * in-progress screen's theme (the writing one); the system back from the confirmation returns to the photo check.
     */
    @Test
    fun aSectionBreakInTheSittingOpensThePhotoCheckInTheSecurityHost() {
        val (client, controller, _, security) = sectionBreakAtTheConfirmation("section-break@example.com")

        assertEquals(ViewIds.photoConfirmation, security.navController.currentDestination?.id)
        val args = PhotoConfirmationFragmentArgs.fromBundle(security.navController.currentBackStackEntry!!.arguments!!)
        assertArrayEquals(arrayOf(ItemSyveRex(Uri.parse("photo-1.jpg"), "photo-1")), args.photos)
        assertEquals(R.style.ThemeOverlay_ES_Writing, args.themeId)
        // The system back returns from the confirmation to the photo check.
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewIds.photoCheck, security.navController.currentDestination?.id)
        controller.pause().stop().destroy()
        client.stop()
    }

    /**
     * The same sitting's section break confirmed: the flow's end clears the proctoring step (the security view model's
     * rest-data load), and the in-progress screen goes on to the sitting's section start.
     */
    @Test
    fun confirmingTheSectionBreakGoesOnWithTheSitting() {
        val (client, controller, screen, security) = sectionBreakAtTheConfirmation("section-break-end@example.com")
        val koin = GlobalContext.get()
        security.childFragmentManager.fragments.filterIsInstance<PhotoConfirmationFragment>().single().binding.button.performClick()
        idleUntil { screen.getNavController().currentDestination?.id == ViewIds.sectionStartFragment }

        assertEquals(null, koin.get<SytarelStateStore>().stateFlow.value)
        assertEquals(ViewIds.sectionStartFragment, screen.getNavController().currentDestination?.id)
        controller.pause().stop().destroy()
        client.stop()
    }
}
