/*
 * Logs a screen view on each resume when the subclass gives a non-null screen name. The logger
 * call runs on a background dispatcher within the fragment's lifecycle scope.
 */
package app.screenview

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A [DialogFragment] that automatically tracks screen views.
 */
abstract class DialogScreenViewHost : DialogFragment() {
    override fun onResume() {
        super.onResume()
        val name = screenName
        if (name != null) {
            // Both names are read at resume on the calling thread, and the coroutine uses those
            // copies.
            val cName = className
            lifecycleScope.launch(Dispatchers.Default) { loggerLazy.value.logScreenView(cName, name) }
        }
    }

    abstract val className: String
    abstract val screenName: String?

    val loggerLazy: Lazy<AnalyticsScreenViewLogger> = inject()
}
