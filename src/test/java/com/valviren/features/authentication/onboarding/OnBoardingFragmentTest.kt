package com.valviren.features.authentication.onboarding

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import app.onboarding.SliceProgress
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.idleUntil
import com.valviren.launchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Onboarding, where the splash sends a signed-out user: its slides, and sign-in from the last one. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingFragmentTest {
    @Test
    fun theSlidesLoadAndTheLastOneLeadsToSignIn() {
        val context: Context = RuntimeEnvironment.getApplication()
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment)
        val fragment = OnBoardingFragment()
        fragment.navigatingWith(navController)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Lottie caches an animation for the whole JVM; a test that showed onboarding before this one would leave it loaded,
        // or still be loading it (and cache it once its result reaches the main thread): wait for such loads, deliver their
        // results, then clear the cache, so that this screen's animation loads after its first frame, as on a device.
        (LottieTask.EXECUTOR as ThreadPoolExecutor).run { while (activeCount > 0 || !queue.isEmpty()) Thread.sleep(10) }
        shadowOf(Looper.getMainLooper()).idle()
        LottieCompositionFactory.clearCache(context)
        // The first frame binds the layout before the animation has loaded, as on a device: the load starts while the layout
        // inflates and, were it done before the view's listener is added, would build the slices before that first frame.
        val lottieExecutor = LottieTask.EXECUTOR
        val heldLoads = mutableListOf<Runnable>()
        LottieTask.EXECUTOR = Executor { heldLoads += it }
        try {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.binding.executePendingBindings()
        } finally {
            LottieTask.EXECUTOR = lottieExecutor
        }
        heldLoads.forEach(lottieExecutor::execute)

        // The animation loads off the main thread; its slices are built once it has loaded. Only the tasks due now run
        // (the clock stays), so no frame of the intro's animation or rebinding runs before the first text is read.
        repeat(1000) {
            if (runCatching { fragment.slices }.isSuccess) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(5, fragment.slices.size)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.executePendingBindings()
        assertEquals(activity.getString(R.string.onboarding_anim_1_title), fragment.binding.descriptionText.text.toString())

        // The sign-in and sign-up buttons take clicks only on the last slide.
        fragment.binding.executePendingBindings()
        assertFalse(fragment.binding.nextButton.isClickable)
        fragment.progressLiveData.value = SliceProgress(0f, fragment.slices.lastIndex)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.executePendingBindings()
        fragment.binding.nextButton.performClick()
        assertEquals(R.id.signInFragment, navController.currentDestination!!.id)
    }

    /**
     * From the app's start, once the intro has played: the last slide shows the animation's end, and a finger on its sign-in
     * button opens sign-in (the slides' pager lies under it).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastSlideShowsTheAnimationsEndAndATapOnItsSignInButtonOpensSignIn() {
        val server = AppServer().start()
        try {
            val activity = launchApp().get()
            val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            idleUntil { main.navController.currentDestination!!.id == R.id.onboardingFragment }
            val onboarding = main.childFragmentManager.primaryNavigationFragment as OnBoardingFragment
            idleUntil { runCatching { onboarding.slices }.isSuccess && onboarding.binding.animationView.run { frame > 0 && !isAnimating } }
            // The last slide, where sign-in and sign-up take clicks
            onboarding.progressLiveData.value = SliceProgress(0f, onboarding.slices.lastIndex)
            shadowOf(Looper.getMainLooper()).idle()
            onboarding.binding.executePendingBindings()
            assertTrue(onboarding.binding.nextButton.isClickable)
            assertEquals(1f, onboarding.binding.animationView.progress, 0.01f)

            val button = onboarding.binding.nextButton
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            val x = at[0] + button.width / 2f
            val y = at[1] + button.height / 2f
            val time = SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.signInFragment, main.navController.currentDestination!!.id)
        } finally {
            server.stop()
            LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
        }
    }
}
