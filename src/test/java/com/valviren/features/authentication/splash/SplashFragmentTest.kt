package com.valviren.features.authentication.splash

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import analytics.events.RiskWarningHandler
import app.core.crypto.Analytics
import app.payment.ConfigHolder
import app.payment.LocaleSet
import app.session.SessionInitializer
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.core.models.ResultWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash screen, the app graph's first screen, checks the app and moves a signed-out user on to onboarding. */
@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {

    // Stands in for the fragment navigator: records destinations without creating fragments.
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val versions = mutableListOf<String?>()

    @Before
    fun startDi() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<SplashInteractor> {
                    object : SplashInteractor {
                        override suspend fun initialiseApp(appVersion: String?): ResultWrapper<Unit> {
                            versions += appVersion
                            return UserNotAuthenticatedErrorWrapper()
                        }
                    }
                }
                single { ConfigHolder(RiskWarningHandler(object : Analytics {
                    override suspend fun logAnalytic(analyticName: String, analyticEvent: api.mapping.MapConvertible) = Unit
                })) }
                single { LocaleSet() }
                single<SessionInitializer> { error("no session for a signed-out user") }
            })
        }
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun aSignedOutUserMovesOnToOnboarding() {
        val context: Context = RuntimeEnvironment.getApplication()
        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(RecordingNavigator())
            // The main graph's loading dialog is a dialog destination.
            navigatorProvider.addNavigator(com.valviren.features.dashboard.dialogs.MarkingDialogsTest.RecordingDialogNavigator())
            setGraph(R.navigation.main_nav_graph)
        }
        assertEquals(R.id.splashFragment, navController.currentDestination!!.id)
        val fragment = SplashFragment()
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) Navigation.setViewNavController(fragment.requireView(), navController)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The check waits at least half a second before it acts on the result.
        idleUntil { navController.currentDestination!!.id == R.id.onboardingFragment }
        assertEquals(R.id.onboardingFragment, navController.currentDestination!!.id)
        assertEquals(listOf<String?>("1.0.0"), versions)
    }
}
