/*
 * Checks under Robolectric that the profiling activity's nav host starts on the level fragment,
 * and that the beginner button appears inside the scene container only after the expand button is
 * clicked and the main looper has run.
 */
package com.valviren.features.profiling

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.features.profiling.level.ProfilingLevelFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilingLevelFragmentTest {

    @Test
    fun `the profiling activity opens on the level screen, whose button expands the level list`() {
        val activity = Robolectric.buildActivity(ProfilingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.fragments.single()
        assertTrue(screen is ProfilingLevelFragment)
        val view = screen.requireView()
        // Before the click the beginner button is absent from the whole view tree, so the
        // collapsed screen holds no level list.
        assertNull(view.findViewById<View>(R.id.profiling_level_button_beginner))

        view.requireViewById<View>(R.id.profiling_level_expand_button).performClick()
        // Idling the main looper runs the work the click queued, so the expanded content is in
        // place before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(view.requireViewById<View>(R.id.profiling_level_scene_container).findViewById<View>(R.id.profiling_level_button_beginner))
    }
}
