package com.valviren.developermenu

import android.os.Looper
import app.api.ApiBaseUrls
import androidx.navigation.fragment.NavHostFragment
import app.config.ServerConfigProvider
import app.core.model.TopicApi
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.flow.sittings.TestVariant
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.sandbox.close
import com.valviren.sandbox.openDeveloperOptions
import com.valviren.sandbox.startFromLauncher
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Developer options, opened as the dashboard's shake opens them: the country set there is the app's country. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsDialogTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    /** The app started from its launcher, developer options opened from its first screen as the shake opens them, past their password. */
    private fun openDialog(): Pair<ActivityController<MainActivity>, DeveloperOptionsDialogBinding> {
        val (controller, host) = startFromLauncher()
        return controller to openOptions(host)
    }

    /** Developer options opened from the current screen as the shake opens them, past their password. */
    private fun openOptions(host: NavHostFragment) = openDeveloperOptions(host).also {
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
    }

    /** The back button closes the options; opened again in the same activity, they stay open (the close is taken once). */
    @Test
    fun theOptionsOpenAgainAfterTheirBackButtonClosedThem() {
        val (controller, binding) = openDialog()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.backButton.performClick()
        idleUntil { host.childFragmentManager.fragments.none { it is DeveloperOptionsDialogFragment } }

        openOptions(host)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
        close(controller)
    }

    @Test
    fun theCountrySetInTheDialogIsTheAppsCountry() {
        val (controller, binding) = openDialog()
        binding.selectionInput.setText("${Locale("", "GB").displayCountry} - GB")
        binding.confirmButton.performClick()
        idleUntil { GlobalContext.get().get<UserCountryProvider>().simCountryIso == "GB" }

        assertEquals("GB", GlobalContext.get().get<UserCountryProvider>().simCountryIso)
        // The dialog tells so (DeveloperOptionsObserver)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Country updated (GB)", ShadowToast.getTextOfLatestToast())
        close(controller)
    }

    /** The backend URL input offers the URLs to switch to: the one in use (the server's) and the default. */
    @Test
    fun theBackendUrlInputOffersTheUrlInUseAndTheDefault() {
        val (controller, binding) = openDialog()
        idleUntil { binding.detailInput.adapter != null }
        val urls = binding.detailInput.adapter!!.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }
        assertEquals(listOf(server.baseUrl, ServerConfigProvider.DEFAULT_API_URL), urls)
        close(controller)
    }

    /**
     * A backend URL applied here is the API's after the process that the switch ends: the app, started again
     * (with the launch's setting, the server's), calls the URL applied.
     */
    @Test
    fun anAppliedBackendUrlIsTheApisAfterTheProcessEnds() {
        val (controller, binding) = openDialog()
        binding.detailInput.setText(ServerConfigProvider.DEFAULT_API_URL)
        val model = binding.detailModel!!
        // As ApplyBackendUrlCoroutine applies it, before it ends the process
        runBlocking { model.interactor.applyBackendUrl(model.activeUrl.value!!) }
        close(controller)

        stopKoin()
        System.setProperty(ServerConfigProvider.API_URL_PROPERTY, server.baseUrl)
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(ServerConfigProvider.DEFAULT_API_URL + "v1.11", GlobalContext.get().get<ApiBaseUrls>().baseUrl)
    }

    /** The assessment type is the exam's (TopicApi, which the exam's start reads); a name of no type changes nothing. */
    @Test
    fun anAssessmentTypeNamingNoTypeIsRefusedAndAKnownOneIsTheExamsType() {
        val (controller, binding) = openDialog()
        val examType = GlobalContext.get().get<TopicApi>()
        val before = examType.assessmentType
        binding.optionInput.setText("NO_SUCH_TYPE")
        binding.optionButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid Value" }
        assertEquals(before, examType.assessmentType)
        assertEquals("Invalid Value", ShadowToast.getTextOfLatestToast())

        binding.optionInput.setText("CORE_SKILLS")
        binding.optionButton.performClick()
        idleUntil { examType.assessmentType == TestVariant.CORE_SKILLS }
        assertEquals(TestVariant.CORE_SKILLS, examType.assessmentType)
        close(controller)
    }
}
