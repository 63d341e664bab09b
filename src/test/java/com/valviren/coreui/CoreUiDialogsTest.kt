/*
 * Robolectric tests for the shared UI module's dialog fragments and its sectioned score progress
 * view. Each test builds a fresh FragmentActivity through activity(). After each show or click,
 * the test idles the main looper so that posted work, such as a dismissal, has run before it looks
 * the fragment up by tag.
 */
package com.valviren.coreui

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.dialog.ErrorDialogConfig
import com.bumptech.glide.d_2
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.coreui.dialog.GenericInformationDialogFragment
import com.valviren.coreui.dialog.LoadingDialogFragment
import com.valviren.coreui.views.ScoreProgressViewGeneric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CoreUiDialogsTest {

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The Material theme is set before setup() so that views inflated later resolve
        // MaterialComponents attributes. Material widgets throw at inflation without such a theme.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun errorDialogShowsConfigAndRunsItsActionOnTheButton() {
        val activity = activity()
        var runs = 0
        d_2.o(activity, ErrorDialogConfig("Update needed", "Please update", positiveButtonText = "OK"), { runs++ })
        // Runs whatever the call above posted to the main looper before the fragment is looked up
        // by ErrorDialogFragment.TAG.
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        val dialog = fragment.dialog as AlertDialog
        assertEquals("Please update", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(fragment.isCancelable)
        // No negative text in the config: no negative button.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The action runs once: the config does not ask for it on dismiss too.
        assertEquals(1, runs)
        // Once the click is handled and the looper idled, the fragment is no longer registered
        // under its tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG))
    }

    @Test
    fun errorDialogRunsTheActionAgainOnDismissWhenTheConfigAsks() {
        val activity = activity()
        var runs = 0
        // This config has only a title and a positive text, and it sets the flag that runs the
        // action on dismiss as well.
        val config = ErrorDialogConfig("Title", positiveButtonText = "OK", isActionTriggeredOnDismiss = true)
        d_2.o(activity, config, { runs++ })
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        (fragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // One run comes from the button and one from the dismiss that the click causes: 1 + 1 = 2.
        assertEquals(2, runs)
    }

    /**
     * The fragment is shown with no arguments, so it has no config, and showing it must throw
     * IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun errorDialogWithoutConfigRefusesToStart() {
        val activity = activity()
        ErrorDialogFragment().showNow(activity.supportFragmentManager, "no-config")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun genericInformationDialogShowsOnlyTheGivenTextsAndItsButtonDismisses() {
        val activity = activity()
        val fragment = GenericInformationDialogFragment()
        // Only the title and button keys are given. With no body key, tv_body is expected to be
        // GONE.
        fragment.arguments = bundleOf(
            GenericInformationDialogFragment.KEY_TITLE to "Email already in use",
            GenericInformationDialogFragment.KEY_BUTTON to "Got it",
        )
        fragment.showNow(activity.supportFragmentManager, "info")
        ShadowLooper.idleMainLooper()

        val view = fragment.requireView()
        val title = view.requireViewById<TextView>(R.id.tv_title)
        assertEquals("Email already in use", title.text.toString())
        // The dialog takes the padded theme's width, so the title shows whole, not cut to its first line.
        assertTrue(title.height >= title.layout.height)
        assertEquals(View.GONE, view.requireViewById<TextView>(R.id.tv_body).visibility)
        val button = view.requireViewById<Button>(R.id.btn_ok)
        assertEquals("Got it", button.text.toString())

        button.performClick()
        ShadowLooper.idleMainLooper()
        // Clicking the button removes the fragment, so the "info" tag no longer resolves.
        assertNull(activity.supportFragmentManager.findFragmentByTag("info"))
    }

    @Test
    fun loadingDialogShowsProgressAndCannotBeCancelled() {
        val activity = activity()
        val fragment = LoadingDialogFragment()
        // showNow commits the transaction at once, so no looper idle is needed before the checks.
        fragment.showNow(activity.supportFragmentManager, "loading")
        assertFalse(fragment.isCancelable)
        // The root may be the ProgressBar itself or a ViewGroup whose first child is one. Any
        // other root makes the cast throw rather than the assertion fail.
        assertTrue(fragment.requireView().let { it is ProgressBar || (it as android.view.ViewGroup).getChildAt(0) is ProgressBar })
    }

    @Test
    fun scoreProgressFillsWholeSectionsThenTheRemainder() {
        val view = ScoreProgressViewGeneric(activity())
        assertEquals(3, view.childCount)
        assertNotNull((view.getChildAt(0) as ProgressBar).progressDrawable)

        view.setProgress(250)
        // Each section holds up to 100. So 250 fills sections one and two whole (100 + 100), and
        // the remaining 50 goes into the third.
        assertEquals(listOf(100, 100, 50), (0 until 3).map { (view.getChildAt(it) as ProgressBar).progress })

        // A null score counts as 0: only the first section is reset.
        view.setProgress(null)
        assertEquals(listOf(0, 100, 50), (0 until 3).map { (view.getChildAt(it) as ProgressBar).progress })
    }
}
