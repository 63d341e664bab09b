package app.screenview

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A [Fragment] that automatically tracks screen views.
 */
abstract class FragmentScreenViewHost : Fragment() {
    abstract val className: String
    abstract val screenName: String?

    val loggerLazy: Lazy<AnalyticsScreenViewLogger> = inject()

    override fun onResume() {
        super.onResume()
        // Only non-null screen names are logged; the check runs on every resume, so each return to
        // the screen logs again.
        screenName?.let { logScreenView(className, it) }
    }

    fun logScreenView(
        className: String,
        screenName: String,
    ) {
        // The logger is resolved on first use, in the background coroutine.
        lifecycleScope.launch(Dispatchers.Default) { loggerLazy.value.logScreenView(className, screenName) }
    }
}
