/*
 * Runs the splash screen with a Koin graph rebuilt for each test from stubs, to cover the start-up
 * check's outcomes other than a plain redirect. The stubbed interactor answers each initialiseApp
 * call with the next queued result. A test scripts the first check and the recheck its dialog
 * triggers, then asserts the queue is empty to show exactly that many checks ran. Analytics events
 * and screen names land in one shared list, and navigation goes to a recording controller whose
 * destination each test waits for.
 */
package com.valviren.features.authentication.splash

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.LocaleList
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import analytics.events.RiskWarningHandler
import app.bindings.imagebutton.TwoButtonBinding
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.manifest.InstallationStorage
import app.manifest.AnalyticsDataSource
import app.payment.ConfigHolder
import app.payment.LocaleSet
import app.remote.service.PaymentCallback
import app.session.SessionInitializer
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.idleUntil
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.core.models.ResultWrapper
import java.util.Collections
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash check's other outcomes: the start-up error and its retry, a retired version, and the high-risk language warning. */
@RunWith(RobolectricTestRunner::class)
class SplashChecksTest {
    /**
     * Results are consumed front to back, one per initialiseApp call; removeFirst throws on an
     * empty queue, so an unplanned extra check meets an exception instead of an invented result.
     */
    private val results = ArrayDeque<ResultWrapper<Unit>>()
    /**
     * Synchronized because the stubs append from coroutines while the test thread reads the list.
     */
    private val analytics = Collections.synchronizedList(mutableListOf<String>())
    private val context: Context = RuntimeEnvironment.getApplication()
    private val navController = recordingNavController()

    private fun startDi() {
        // Of this callback only onResult has an effect: it records the event name, which is how
        // the risk warning's analytics event reaches the list.
        val service = object : PaymentCallback {
            override fun onCancel() = Unit
            override fun onComplete(obj: Any?, str: String?) = Unit
            override suspend fun onFailure() = Unit
            override fun onInit(obj: Any?, str: String?) = Unit
            override fun onLoad(obj: Any?, str: String?) = Unit
            override fun onMessage(str: String?) = Unit
            override fun onResult(str: String, map: MutableMap<String, Any>?) { analytics += str }
        }
        // Every read reports the key as missing, and every write succeeds without storing
        // anything.
        val storage = object : AnalyticsDataSource {
            override fun getValue(key: String): Result<Any> = Result.failure(NoSuchElementException(key))
            override fun putValue(value: Any, key: String): Result<Unit> = Result.success(Unit)
            override fun removeValue(key: String): Result<Unit> = Result.success(Unit)
        }
        // startKoin refuses to run while a Koin context is already started, so any context left by
        // the application or an earlier test is stopped first.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(module {
                single<SplashInteractor> {
                    object : SplashInteractor {
                        /**
                         * Locked on the queue because the tests read it from their own thread
                         * while this runs in the splash's coroutine.
                         */
                        override suspend fun initialiseApp(appVersion: String?) = synchronized(results) { results.removeFirst() }
                    }
                }
                single { ConfigHolder(RiskWarningHandler(AnalyticsRepositoryImpl(storage, service))) }
                single { LocaleSet() }
                // Resolving this binding throws, so any attempt to start a session in these
                // signed-out outcomes fails loudly.
                single<SessionInitializer> { error("no session for a signed-out user") }
                single<AnalyticsScreenViewLogger> {
                    object : AnalyticsScreenViewLogger {
                        override suspend fun logScreenView(className: String, screenName: String) { analytics += screenName }
                    }
                }
            })
        }
    }

    @After
    fun stopDi() = stopKoin()

    private fun launch(): Pair<FragmentActivity, SplashFragment> {
        startDi()
        val fragment = SplashFragment()
        fragment.navigatingWith(navController)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun waitFor(condition: () -> Boolean) = idleUntil(condition)

    @Test
    fun aStartUpErrorShowsTheErrorDialogWhoseButtonChecksAgain() {
        // The first check fails with a generic error, which shows the error dialog; the retry gets
        // the signed-out result, which leads to onboarding.
        results += ResultWrapper.Error(IllegalStateException("offline"))
        results += UserNotAuthenticatedErrorWrapper()
        val (activity, _) = launch()

        var dialog: ErrorDialogFragment? = null
        // The start-up error dialog is looked up in the activity's fragment manager, while the
        // update and warning dialogs below sit in the fragment's child manager.
        waitFor { (activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment?).also { dialog = it } != null }
        val alert = dialog!!.requireDialog() as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { navController.currentDestination!!.id == R.id.onboardingFragment }
        assertEquals(R.id.onboardingFragment, navController.currentDestination!!.id)
        assertTrue(results.isEmpty())
    }

    @Test
    fun aRetiredVersionsUpdateButtonOpensTheAppsStorePage() {
        // Both checks report a retired version: one from the launch and one from the recheck the
        // update button runs.
        results += AppUpdateCheckUseCase.InvalidAppVersion()
        results += AppUpdateCheckUseCase.InvalidAppVersion()
        val (activity, fragment) = launch()

        var dialog: ErrorDialogFragment? = null
        waitFor { (fragment.childFragmentManager.findFragmentByTag("TAG_APP_UPDATE_DIALOG") as ErrorDialogFragment?).also { dialog = it } != null }
        // Update checks the version again and opens the app's page in the store.
        (dialog!!.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // rather than polled again.
        waitFor { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals("http://play.google.com/store/apps/details?id=${activity.packageName}", opened?.dataString)
        waitFor { results.isEmpty() }
        assertTrue(results.isEmpty())
    }

    @Test
    fun aHighRiskLanguageIsWarnedAboutOnceItsTermsLinkOpensAndContinueMovesOn() {
        val locales = LocaleList.getDefault()
        // A Russian locale is the high-risk language here; the previous default is restored in
        // finally so later tests keep their locale.
        LocaleList.setDefault(LocaleList(Locale("ru", "RU")))
        try {
            // The first check ends signed out but stops at the warning; the second, run by
            // Continue, goes on to onboarding.
            results += UserNotAuthenticatedErrorWrapper()
            results += UserNotAuthenticatedErrorWrapper()
            val (activity, fragment) = launch()

            var dialog: DialogFragment? = null
            waitFor { (fragment.childFragmentManager.findFragmentByTag("high_risk_language_warning_dialog") as DialogFragment?).also { dialog = it } != null }
            // Two events are expected: the warning's analytics event, through the payment callback
            // stub, and the dialog's screen view.
            waitFor { analytics.size == 2 }
            assertEquals(setOf("SUS_HIGH_RISK_LANGUAGE_WARNING_DISPLAYED", "HIGH_RISK_LANGUAGE_WARNING_DIALOG"), analytics.toSet())

            val buttons = DataBindingUtil.findBinding<TwoButtonBinding>(dialog!!.requireView().findViewById<android.view.View>(R.id.image_two_button_container)!!)!!
            // The body's markdown link is a link: tapping it opens its page.
            val body = buttons.messageView.text as Spanned
            // single() requires exactly one clickable span in the body.
            val link = body.getSpans(0, body.length, ClickableSpan::class.java).single()
            assertEquals("terms and conditions", body.subSequence(body.getSpanStart(link), body.getSpanEnd(link)).toString())
            link.onClick(buttons.messageView)
            assertEquals("https://example.com/terms-and-conditions", shadowOf(activity).nextStartedActivity.dataString)

            // Continue checks again; the warning, once shown, is not shown again.
            buttons.negativeButton.performClick()
            waitFor { navController.currentDestination!!.id == R.id.onboardingFragment }
            assertEquals(R.id.onboardingFragment, navController.currentDestination!!.id)
        } finally {
            LocaleList.setDefault(locales)
        }
    }
}
