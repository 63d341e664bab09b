package navigation

import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import di.HomeComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's main navigator, as its Koin gives it, takes its calls to their graphs' starts. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelNavigatorTest {
    private fun navController() = recordingNavController()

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
