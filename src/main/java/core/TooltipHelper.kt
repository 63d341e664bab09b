package core

import android.content.Context
import android.content.SharedPreferences
import app.events2.LocalStorage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valviren.features.dashboard.host.DashboardHostFragment
import dashboard.host.TooltipSetupCoroutine
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The dashboard's learn tooltip over the local store ([LocalStorage]): its preferences, how long a
 * shown tooltip stays shown, and the run that shows it ([TooltipSetupCoroutine]).
 */
class TooltipHelper(context: Context) {
    private val storage = LocalStorage(context)

    val prefs: SharedPreferences
        get() = storage.prefs

    suspend fun showTooltip(fragment: DashboardHostFragment, bottomNavigationView: BottomNavigationView) {
        TooltipSetupCoroutine(fragment, bottomNavigationView, storage).run()
    }

    companion object {
        val cacheDuration: Duration = LocalStorage.cacheDuration.milliseconds
    }
}
