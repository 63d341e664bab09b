package navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's main navigator, as its Koin gives it: the core skills flow opens the test intro with that flow. */
@RunWith(RobolectricTestRunner::class)
class ValsaVelNavigatorTest {

    @Test
    fun coreSkillsOpensTheTestIntroWithItsFlow() {
        val navController = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ExamNavigatorTest.RecordingNavigator())
            navigatorProvider.addNavigator(com.valviren.features.dashboard.dialogs.MarkingDialogsTest.RecordingDialogNavigator())
            setGraph(R.navigation.main_nav_graph)
        }

        GlobalContext.get().get<ValsaVelNavigator>()
            .navigateToCoreSkills(navController, navController.currentDestination!!.id)

        assertEquals(R.id.introFragment, navController.currentDestination!!.id)
        assertEquals("CORE_SKILLS_FLOW", navController.currentBackStackEntry!!.arguments!!.getString("assessmentFlowType"))
    }
}
