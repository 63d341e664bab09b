/*
 * Runs the main activity's startup sequence. It checks whether a session is initialised, sets the
 * content layout and inset handling, then inflates the main navigation graph with a start
 * destination chosen from that check. Without a session it also handles an installation deep link,
 * and any launch intent is finally passed to a startup deep-link job.
 */
package app.core3

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.CoroutineScope

internal class MainStartupCoroutine(private val activity: MainActivity, private val intent: Intent?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionInitialized = activity.viewModel.value.interactor.isSessionInitialised()
        // Any non-success wrapper counts as no session, and so does null data, so the onboarding
        // graph is chosen.
        val isSessionInitialized = (sessionInitialized as? ResultWrapper.Success<Boolean>)?.data ?: false
        // The start graph depends on whether a session already exists.
        val graphId = if (isSessionInitialized) {
            R.id.deviceUpdateMissedNavGraph
        } else {
            R.id.onboardingNavGraph
        }
        activity.setContentView(R.layout.activity_main)
        if (Build.VERSION.SDK_INT >= 30) {
            activity.enableEdgeToEdge()
            val v = activity.findViewById<View>(android.R.id.content)!!
            ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
                val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                windowInsets
            }
            ViewCompat.requestApplyInsets(v)
        } else {
            // Older versions let the window resize for the keyboard instead.
            activity.window.setSoftInputMode(16)
        }
        val controller = activity.getNavController()
        val inflater = controller.navInflater
        val graph = inflater.inflate(R.navigation.main_nav_graph)
        // Replaces the start destination declared in the inflated graph before the graph is set on
        // the controller, so the first screen follows the session check.
        graph.setStartDestination(graphId)
        controller.setGraph(graph, null)
        if (!isSessionInitialized) {
            MainActivity.handleInstallationDeepLink(activity)
        }
        intent?.let { activity.launchDeepLinkJob(it, isStartupDeepLink = true) }
    }
}
