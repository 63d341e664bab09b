package com.valviren.developermenu

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.core.model.TopicApi
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.FlipperBaseBinding
import app.flow.sittings.TestVariant
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import java.time.Duration
import java.util.Locale
import navigation.ValsaVelNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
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
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination != null }
        return controller to openOptions(host)
    }

    /** Developer options opened from the current screen as the shake opens them, past their password. */
    private fun openOptions(host: NavHostFragment): DeveloperOptionsDialogBinding {
        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        // The password gate first: no remote password is set, so the empty one opens the options.
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
        DataBindingUtil.getBinding<FlipperBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
        )!!.apply { textField.setText(""); button.performClick() }
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)

        val dialog = host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsDialogFragment>().single()
        return DataBindingUtil.getBinding<DeveloperOptionsDialogBinding>(dialog.requireView())!!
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

    private fun close(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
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

    /** The assessment type is the exam's (TopicApi, which the exam's start reads); a name of no type changes nothing. */
    @Test
    fun anAssessmentTypeNamingNoTypeIsRefusedAndAKnownOneIsTheExamsType() {
        val (controller, binding) = openDialog()
        val examType = GlobalContext.get().get<TopicApi>()
        val before = examType.assessmentType
        binding.optionInput.setText("NO_SUCH_TYPE")
        binding.optionButton.performClick()
        idleUntil { false }
        assertEquals(before, examType.assessmentType)
        assertEquals("Invalid Value", ShadowToast.getTextOfLatestToast())

        binding.optionInput.setText("CORE_SKILLS")
        binding.optionButton.performClick()
        idleUntil { examType.assessmentType == TestVariant.CORE_SKILLS }
        assertEquals(TestVariant.CORE_SKILLS, examType.assessmentType)
        close(controller)
    }
}
