/*
 * Checks two UI helpers: handleBackPress on an attached fragment consumes the back press so the
 * activity does not finish, and formatDuration writes seconds as zero-padded minutes and seconds
 * without rolling minutes into hours.
 */
package app.ui.components

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiUtilsTest {

    @Test
    fun backDoesNothingOnAScreenThatHandlesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = Fragment(R.layout.dialog_loading_fragment)
        // commitNow attaches the fragment before handleBackPress runs, since the back handling
        // works through the fragment's host.
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()

        handleBackPress(fragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun durationsShowMinutesPastAnHour() {
        assertEquals("00:09", formatDuration(9))
        // 3725 seconds is 62 minutes and 5 seconds, so "62:05" rather than an hours field.
        assertEquals("62:05", formatDuration(3725))
    }
}
