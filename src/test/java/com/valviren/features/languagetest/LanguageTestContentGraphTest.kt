package com.valviren.features.languagetest

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import api.mapping.MapConvertible
import app.assessment.ViewIds
import app.exam.events.TestEventHandler
import app.exam.model.ExamDataState
import com.valviren.R
import com.valviren.features.languagetest.loadingcontent.LoadingContentFragment
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The test's content graph, hosted as the in-progress screen hosts it: it opens on the intro, and a
 * flow event moves it to that event's screen with the arguments and options that the screen's
 * navigation uses.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTestContentGraphTest {

    private val events = LinkedBlockingQueue<Map<String, Any?>>()

    @Before
    fun startDi() {
        stopKoin()
        startKoin {
            modules(module {
                single<TestEventHandler> {
                    object : TestEventHandler {
                        override suspend fun handle(mapConvertible: MapConvertible) {
                            events.put(mapConvertible.toMap())
                        }
                    }
                }
            })
        }
    }

    @After
    fun stopDi() = stopKoin()

    private fun hostGraph(): Pair<FragmentActivity, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.language_test_container_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        return activity to host.navController
    }

    private fun showLoading(navController: NavController, state: ExamDataState) {
        navController.navigate(
            ViewIds.loadingContentFragment,
            bundleOf(
                "loadingAction" to LoadingActionBundle(state),
                "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar,
            ),
            navOptions { popUpTo(R.id.language_test_content_graph) { inclusive = false } },
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGraphOpensOnTheIntroAndALoadingEventShowsTheLoadingScreen() {
        val (activity, navController) = hostGraph()
        assertEquals(R.id.languageTestIntroFragment, navController.currentDestination!!.id)

        showLoading(navController, ExamDataState.LOADING_ASSETS)

        assertEquals(ViewIds.loadingContentFragment, navController.currentDestination!!.id)
        // The intro was popped: nothing but the graph sits under the loading screen.
        assertNull(navController.previousBackStackEntry)
        val title = activity.findViewById<TextView>(R.id.tv_loading_content_title)
        assertEquals(activity.getString(R.string.loading_content_title), title!!.text.toString())
        val event = events.poll(5, TimeUnit.SECONDS)!!
        assertEquals("SCREEN_VIEW_LOADING_ASSETS", event["screen_view_display_name"])
        assertEquals("LoadingContentFragment", event["screen_view_class"])
    }

    @Test
    fun loadingAnythingButAssetsIsReportedAsNewData() {
        val (activity, navController) = hostGraph()
        showLoading(navController, ExamDataState.NEW_DATA)

        val fragment = activity.supportFragmentManager.fragments.single()
            .childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is LoadingContentFragment)
        assertEquals("SCREEN_VIEW_LOADING_NEW_DATA", events.poll(5, TimeUnit.SECONDS)!!["screen_view_display_name"])
    }
}
