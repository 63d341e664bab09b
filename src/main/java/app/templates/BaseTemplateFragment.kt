package app.templates

import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.events2.SpaceItemDecoration
import app.analytics.screen.ScreenViewEvent
import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import app.ui.components.formatDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import languagetest.selectableanswer.ContinueEvents
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The language test's item templates (written from the templates that extend it; no file declared it): each
 * names its view model and screen, sends its screen-view event when resumed (as the test's other screens do),
 * and shows its view model's events as dialogs.
 */
abstract class BaseTemplateFragment<VM : ViewModel> : Fragment() {

    abstract val viewModel: VM

    /** The factory of the template's view models: Koin's, which builds each from its definition with the owner's creation extras. */
    val viewModelFactory: ViewModelProvider.Factory by inject()

    /** The columns of the template's answer grid (the grid templates name theirs). */
    open val spanCount: Int get() = 1

    /** A template event of the view model: a dialog it asks for shows, whose confirm goes back (as the other templates' events). */
    fun onTemplateEvent(event: Any?) {
        if (event is ContinueEvents) showEventDialog(event.title, event.message, event.positiveText, event.negativeText) {
            baseActivity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /** The screen-view event sent when this template is resumed. */
    abstract val screenViewEvent: ScreenViewEvent

    /** The class from which this template is being created. */
    abstract val fragmentName: String

    override fun onResume() {
        super.onResume()
        val handler: TestEventHandler = get()
        val event = ExamScreenViewEvent(screenName = screenViewEvent, className = fragmentName)
        lifecycleScope.launch(Dispatchers.Default) { handler.handle(event) }
    }

    /** The activity the template shows in, while attached. */
    val baseActivity get() = activity

    /** The lists' spacing under each item, of the dimension [dimen]. */
    fun spaceItemDecoration(dimen: Int): RecyclerView.ItemDecoration = SpaceItemDecoration(dimen)

    /** A dialog from string resources; the positive button runs [positiveFunction], a 0 negative text shows none. */
    fun showEventDialog(title: Int, message: Int, positiveText: Int, negativeText: Int, positiveFunction: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> positiveFunction() }
            .apply { if (negativeText != 0) setNegativeButton(negativeText, null) }
            .show()
    }

    /** The compose templates' view: a compose view showing [content] (as ScreenTrackingFragment's createComposeView makes it). */
    fun composeView(content: @Composable () -> Unit): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }

    companion object {
        /**
         * The template's timer: each new value of [timerStartFlow] (the item's time limit, in seconds) starts it again; it counts down those seconds
         * while [backFragmentState] is false (nothing shows over the template) and then runs [onTimerEndAction].
         */
        @JvmStatic
        fun bindTimerContent(
            composeView: ComposeView,
            timerStartFlow: Flow<*>,
            backFragmentState: StateFlow<Boolean>,
            onTimerEndAction: () -> Unit,
        ) {
            composeView.setContent {
                val start by timerStartFlow.collectAsState(initial = null)
                val covered by backFragmentState.collectAsState()
                if (start != null) {
                    // Kept in the screen's saved state, so a recreated screen counts on from the time left.
                    var left by rememberSaveable(start) { mutableIntStateOf((start as? Number)?.toInt() ?: 0) }
                    Text(text = formatDuration(left))
                    LaunchedEffect(start, covered) {
                        while (!covered && left > 0) {
                            delay(1000)
                            left--
                            if (left == 0) onTimerEndAction()
                        }
                    }
                }
            }
        }
    }
}
