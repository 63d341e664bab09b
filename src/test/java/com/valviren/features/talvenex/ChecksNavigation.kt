package com.valviren.features.talvenex

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNotNull
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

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
