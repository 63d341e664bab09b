package com.valviren

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.graphics.Canvas
import android.os.Looper
import android.os.LocaleList
import androidx.lifecycle.Lifecycle
import app.splash.HighRiskLanguageDialog
import java.util.Locale
import androidx.navigation.fragment.NavHostFragment
import com.valviren.features.authentication.splash.SplashFragment
import com.valviren.features.profiling.ProfilingActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import server.AppServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    // The splash initialises the session with the server replacement; no one is signed in.
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theAppStartsOnTheSplashScreen() {
        val activity = launchApp().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SplashFragment)
        // The splash shows for at least 500 ms, then hands a signed-out user on to onboarding.
        idleUntil { host.navController.currentDestination!!.id != R.id.splashFragment }
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination!!.id)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aRecreatedActivityKeepsTheLinkItLastChecked() {
        val controller = launchApp()
        controller.get().lastCheckedDeeplink = "englishscore://app/profiling"
        val restored = controller.recreate().get()
        assertEquals("englishscore://app/profiling", restored.pendingDeeplink)
        assertTrue(restored.restoredFromState)
    }

    @Test
    fun aProfilingLinkOpensTheProfilingScreenOnceThoughTheActivityIsRestoredTwice() {
        val app = RuntimeEnvironment.getApplication()
        fun link() = Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/profiling")).setPackage(app.packageName)
        // The process ends in the background; the activity comes back with its saved state and the link's intent.
        fun restored(controller: ActivityController<MainActivity>): ActivityController<MainActivity> {
            val saved = Bundle()
            controller.pause().stop().saveInstanceState(saved).destroy()
            return Robolectric.buildActivity(MainActivity::class.java, link()).setup(saved).also { restored ->
                idleUntil { restored.get().lastCheckedDeeplink != null }
            }
        }
        val first = Robolectric.buildActivity(MainActivity::class.java, link()).setup()
        var started: Intent? = null
        idleUntil { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        // Signed out, the profiling status is unknown, so the link is kept and the graph's profiling activity starts.
        assertEquals(ProfilingActivity::class.java.name, started!!.component!!.className)
        restored(restored(first))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** The app started in a high-risk language and recreated while the splash's warning shows: one warning, with its body, shows. */
    @Test
    fun aRecreatedSplashShowsTheHighRiskWarningOnce() {
        val locales = LocaleList.getDefault()
        LocaleList.setDefault(LocaleList(Locale("ru", "RU")))
        try {
            val controller = launchApp()
            fun splash() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<SplashFragment>()?.singleOrNull()
            fun warnings() = splash()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<HighRiskLanguageDialog>()
            idleUntil { warnings().isNotEmpty() }
            controller.recreate()
            idleUntil { splash()?.viewLifecycleOwnerLiveData?.value?.lifecycle?.currentState == Lifecycle.State.RESUMED }
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("Please read the terms and conditions before you continue.", warnings().single().content.messageText.toString())
            controller.pause().stop().destroy()
        } finally {
            LocaleList.setDefault(locales)
        }
    }
}

/** The app's activity, started from the launcher as a user starts the app. */
fun launchApp(): ActivityController<MainActivity> = RuntimeEnvironment.getApplication().let { app ->
    Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
}

/** Waits for the splash's start to end: a user signed up while it runs is signed out by its silent sign-in (no record yet). */
fun ActivityController<MainActivity>.afterTheSplash() = apply { idleUntil { get().getNavController().currentDestination?.id != R.id.splashFragment } }
