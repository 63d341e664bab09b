package app.dashboard.actions

import android.content.Context
import androidx.navigation.NavController
import app.events2.BaseItemState
import navigation.ValsaVelNavigator

/**
 * Hands a score card's certificate redirect to the navigator, from the screen it was tapped on.
 */
object CharUtils {
    @JvmStatic
    fun handleEvent(navigator: ValsaVelNavigator, redirect: BaseItemState, navController: NavController, originId: Int, context: Context) {
        navigator.navigateToCertificate(navController, originId, redirect)
    }
}
