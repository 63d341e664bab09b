package app.session

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController

/** Starts the signed-in session's navigation once sign-in or the splash check has succeeded. */
interface SessionInitializer {
    fun launchSessionNavigation(navController: NavController, activity: FragmentActivity, scope: LifecycleCoroutineScope)
}
