package com.valviren.features.talvenex

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding5.ConnectCodeBinding
import app.binding5.PfcActionCardBinding
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.nav.preflight.TalveNexNavGraph
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import com.valviren.storage.EnglishScoreDatabase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import server.SignedInClient

/** Waits until [destination] is the current destination, and checks that it is. */
fun NavController.waitFor(destination: Int) {
    idleUntil { currentDestination!!.id == destination }
    assertEquals(destination, currentDestination!!.id)
}

/** Signs [address] up on the server replacement and creates its user with [attributes] as the sign-in does; returns the user's id. */
fun SignedInClient.signUpUser(address: String = "user@example.com", attributes: UserAttributes = UserAttributes(countrySim = "GB")): String {
    val userId = signUp(address)
    val signedIn = object : EmailUser {
        override val email = address
        override val isNewUser = true
    }
    runBlocking { GlobalContext.get().get<UserRepository>().getOrCreateUser(signedIn, attributes).getOrThrow() }
    return userId
}

/**
 * Keeps the checks on the test's clock. Every sound lasts ten minutes, longer than any test's wait: Robolectric's player
 * schedules a looping sound's next loop twice at each loop, so the volume check's sound of the default second would double
 * its events every second of the clock. Frames wait for the clock (the choreographer paused): the pre-flight container
 * lays its sheet out again at each layout, and a frame that advances the clock itself would never let the looper idle.
 */
fun checksFollowTheClock() {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
    ShadowChoreographer.setPaused(true)
}

/** The nav host in the pre-flight container that the activity's controller shows, which runs the checks. */
fun MainActivity.checksHost(): NavHostFragment {
    val main = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    fun host() = main.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
        ?.childFragmentManager?.findFragmentById(R.id.pfc_nav_fragment) as? NavHostFragment
    idleUntil { host() != null }
    assertNotNull(host())
    return host()!!
}

/** The checks' controller (the container's nav host's), once the container has entered the exam flow. */
fun MainActivity.checksNavController(): NavController {
    val host = checksHost()
    // The container's entry sets the exam's security mode; a test sets its own after it.
    runBlocking { withTimeout(10_000) { GlobalContext.get().get<SecurityModeRepository>().getSecurityMode().first { it == SecurityMode.EXAM } } }
    return host.navController
}

/**
 * Starts the app from the launcher with the checks on the test's clock, enters the pre-flight graph for [flowType] from the
 * activity's controller, goes on through the intro's allowed start (the test presentation under the connect code prompt,
 * the prompt's way on without a code, the presentation's button, the security mode picker's exam choice where it shows, the
 * interstitial's tap) into the pre-flight container, and waits with [waitFor] until the checks show the volume check; gives
 * the activity's controller and the checks' controller.
 */
fun startTheChecks(flowType: String, waitFor: NavController.(Int) -> Unit): Pair<ActivityController<MainActivity>, NavController> {
    checksFollowTheClock()
    val controller = launchApp()
    val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val main = host.navController
    GlobalContext.get().get<TalveNexNavGraph>().navigate(main, main.currentDestination!!.id, TalveNexNavGraph.createBundle(flowType))
    fun shown(destination: Int) = main.currentDestination!!.id == destination && host.childFragmentManager.fragments.last().view != null
    idleUntil { shown(R.id.connectCodeDialog) }
    DataBindingUtil.getBinding<ConnectCodeBinding>(host.childFragmentManager.fragments.last().requireView())!!.next.performClick()
    idleUntil { shown(R.id.testPresentationFragment) }
    DataBindingUtil.getBinding<PfcActionCardBinding>(host.childFragmentManager.fragments.last().requireView())!!.action.performClick()
    idleUntil { shown(R.id.aldaZoFragment) || shown(R.id.testPresentationInterstitialFragment) }
    (host.childFragmentManager.fragments.last() as? SecurityModePickerFragment)?.binding?.run {
        val modes = GlobalContext.get().get<SecurityModeRepository>()
        // The remote default (open, none set on the server replacement) is stored once the picker shows.
        idleUntil { runBlocking { modes.getSecurityMode().first() } == SecurityMode.OPEN }
        actionButton.performClick()
        idleUntil { runBlocking { modes.getSecurityMode().first() } == SecurityMode.EXAM }
        secondaryButton.performClick()
        idleUntil { shown(R.id.testPresentationInterstitialFragment) }
    }
    // The interstitial's check is marked done after a second; a tap then goes on.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    host.childFragmentManager.fragments.last().requireView().performClick()
    val navController = controller.get().checksNavController()
    navController.waitFor(R.id.volumeFragment)
    return controller to navController
}

/**
 * The app killed while away and started again over its saved state: the activity's state saved (through a parcel), the
 * exam's scope ended and Koin stopped with the process, the database closed, the application's start run again (files,
 * preferences and the signed-in user kept), and a new activity over that state and the same intent.
 */
fun ActivityController<MainActivity>.startedAgainAfterTheProcessDied(): ActivityController<MainActivity> {
    val saved = Bundle()
    pause().stop().saveInstanceState(saved).destroy()
    val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
    val restored = parcel.readBundle(MainActivity::class.java.classLoader)!!.also { parcel.recycle() }
    GlobalContext.get().getAll<ProctorScopeOwner>().forEach { (it as ProctorScope).scope?.cancel() }
    stopKoin()
    EnglishScoreDatabase.INSTANCE?.close()
    EnglishScoreDatabase.INSTANCE = null
    (RuntimeEnvironment.getApplication() as EnglishScoreApplication).onCreate()
    return Robolectric.buildActivity(MainActivity::class.java, get().intent).setup(restored)
}
