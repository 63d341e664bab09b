/*
 * Decides where the app goes once a session starts and takes it there. launchSessionNavigation
 * marks initialization complete, then starts a coroutine in the given lifecycle scope that asks
 * resolveDeepLink for a target URI. resolveDeepLink reads the authentication navigation state and
 * picks the profiling link when profiling is required, or the dashboard link otherwise. The
 * controller then navigates to that link; if it rejects the link, the error is reported and the
 * activity is restarted with the link instead.
 */
package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.core.model.CrashReportingProvider
import app.session.SessionInitializer
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionNavigator(
    private val interactor: AuthenticationNavigationInteractor,
    private val errorReporter: CrashReportingProvider
) : SessionInitializer {

    suspend fun resolveDeepLink(): Uri {
        // The state lookup runs on Dispatchers.Default; the let then maps the result to a URI back
        // on the caller's context.
        return withContext(Dispatchers.Default) { interactor.getAuthNavigationState() }.let { authNavState ->
            if (authNavState is AuthenticationNavigationInteractor.AuthNavState.ProfilingNavRequired) {
                Uri.parse("exampleapp://app/profiling")
            } else {
                Uri.parse("exampleapp://app/dashboard")
            }
        }
    }

    override fun launchSessionNavigation(navController: NavController, activity: FragmentActivity, scope: LifecycleCoroutineScope) {
        // Runs synchronously, so it finishes before the coroutine below asks for the navigation
        // state.
        interactor.completeSessionInitialization()
        scope.launch {
            val uri = resolveDeepLink()
            // Pop up to the launch screen (the splash) and use the modal transition animations
            val modalAnimationOptions = NavOptions.Builder()
                .setPopUpTo(R.id.splashFragment, false)
                .setEnterAnim(2130772012)
                .setExitAnim(2130772013)
                .setPopEnterAnim(2130772014)
                .setPopExitAnim(2130772015)
                .build()
            // NavController.navigate(Uri) throws IllegalArgumentException when no destination in
            // its graph matches the link.
            try {
                navController.navigate(uri, modalAnimationOptions)
            } catch (ex: IllegalArgumentException) {
                // Fall back to restarting the main activity with the deep link
                errorReporter.logNonFatalEvent(null, ex)
                val intent = Intent(activity, MainActivity::class.java).apply { data = uri }
                // The current activity is finished before the new MainActivity starts, so the
                // restart leaves no duplicate behind.
                activity.finish()
                activity.startActivity(intent)
            }
        }
    }
}
