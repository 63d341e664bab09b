package app.screenview

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.preflight.flows.PfcViewModelFactory
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.reflect.KClass

/**
 * A [Fragment] that automatically tracks screen views.
 */
abstract class FragmentScreenViewHost : Fragment() {
    abstract val className: String
    abstract val screenName: String?

    val loggerLazy: Lazy<AnalyticsScreenViewLogger> = inject()

    /**
     * The view model of [viewModelClass] kept by the graph [childNavGraphId] on the back stack (shared by that
     * graph's screens), built by the pre-flight screens' factory, which keeps their session over a process death. No file
     * held it; written from the pre-flight screens' calls.
     */
    fun <VM : ViewModel> viewModelFromAnotherNavGraph(childNavGraphId: Int, viewModelClass: KClass<VM>): Lazy<VM> {
        val entry by lazy { findNavController().getBackStackEntry(childNavGraphId) }
        return createViewModelLazy(
            viewModelClass,
            { entry.viewModelStore },
            { entry.defaultViewModelCreationExtras },
            { PfcViewModelFactory(this) }
        )
    }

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
