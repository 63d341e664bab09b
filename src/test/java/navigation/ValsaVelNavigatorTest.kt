package navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import com.valviren.R
import di.HomeComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's main navigator, as its Koin gives it, takes its calls to their graphs' starts. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelNavigatorTest {

    private fun navController() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ExamNavigatorTest.RecordingNavigator())
        navigatorProvider.addNavigator(com.valviren.features.dashboard.dialogs.MarkingDialogsTest.RecordingDialogNavigator())
        setGraph(R.navigation.main_nav_graph)
    }

    @Test
    fun coreSkillsOpensTheTestIntroWithItsFlow() {
        val navController = navController()

        GlobalContext.get().get<ValsaVelNavigator>()
            .navigateToCoreSkills(navController, navController.currentDestination!!.id)

        assertEquals(R.id.introFragment, navController.currentDestination!!.id)
        assertEquals("CORE_SKILLS_FLOW", navController.currentBackStackEntry!!.arguments!!.getString("assessmentFlowType"))
    }

    /** The home's account action, through the navigator the home resolves as its component. */
    @Test
    fun theHomesAccountActionOpensTheAccountDetails() {
        val navController = navController()

        GlobalContext.get().get<HomeComponent>().navigateToAccount(navController)

        assertEquals(R.id.accountDetailsFragment, navController.currentDestination!!.id)
    }
}
