package ui.screentracking

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import app.ixsafen.VerifyScreenContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Provides a common way for all the Fragments to produce an analytics event
 * whenever they are shown on screen
 *
 */
abstract class ScreenTrackingFragment : Fragment() {

    /**
     * The screen-view event sent when this screen is resumed; null sends nothing.
     */
    abstract val screenName: ScreenViewEvent?

    /**
     * The class from which this screen is being created.
     */
    abstract val className: String

    /**
     * Resolved on first use rather than at construction.
     */
    private val eventHandler: TestEventHandler by lazy { this@ScreenTrackingFragment.get() }

    /**
     * Sends an event when the fragment is resumed to the UI.
     */
    override fun onResume() {
        super.onResume()
        // Not final, so an override must call super to keep the screen-view event.
        screenName?.let { trackScreen(className, it) }
    }

    fun createComposeView(composable: @Composable () -> Unit): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Every composable passed in is shown inside VerifyScreenContent.
            setContent { VerifyScreenContent { composable() } }
        }
    }

    /**
     * Public so a subclass can send an event for a screen other than screenName.
     */
    fun trackScreen(className: String, screenName: ScreenViewEvent) {
        // Bound to the fragment's lifecycle, not its view's, and handled off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val examEvent = ExamScreenViewEvent(screenName = screenName, className = className)
            eventHandler.handle(examEvent)
        }
    }
}
