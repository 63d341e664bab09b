/*
 * Picks its branch from the kind fixed at construction. With kind 0 the argument is an event
 * wrapper whose content is taken once: a none playback event shows a long error toast, and a reset
 * event sets the view model's hasAudioPlayed to true. For other kinds, a progress signal schedules
 * a deferred task on the template root, and a finished signal does nothing.
 */
package app.listening

import android.widget.Toast
import com.valviren.features.languagetest.templates.listening.ListeningTemplateFragment
import languagetest.StringIds
import parcel.EventWrapper
import parcel.FinishedSignal
import parcel.FragmentSignal
import parcel.ProgressSignal
import app.tasks.DeferredTaskRunner
import views.ViewTasks

// kind 0 handles playback events, any other kind handles template signals
class ListeningFragmentCallback(
    private val fragment: ListeningTemplateFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val eventWrapper = arg as EventWrapper<*>
                // A null result skips all handling; the cast throws if the content is some other
                // type.
                val event = eventWrapper.getContentIfNotHandled() as PlaybackEvent?
                if (event != null) {
                    // Only these two subtypes are handled; any other playback event is ignored.
                    when (event) {
                        is PlaybackEventNone -> {
                            Toast.makeText(
                                fragment.requireContext().applicationContext,
                                StringIds.listening_template_audio_play_error,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is PlaybackEventReset -> {
                            val vm = fragment.viewModel
                            vm.hasAudioPlayed.j(true)
                        }
                    }
                }
            }
            else -> {
                val signal = arg as FragmentSignal
                if (signal is ProgressSignal) {
                    val binding = fragment.binding
                    // The runner receives the root view, the fragment and 24; the layout request
                    // and redraw below are made in the same call, right after the task is
                    // scheduled.
                    ViewTasks.schedule(
                        binding.rootTemplate,
                        DeferredTaskRunner(binding.rootTemplate, fragment, 24)
                    )
                    fragment.binding.rootTemplate.requestLayout()
                    fragment.binding.rootTemplate.invalidate()
                } else if (signal is FinishedSignal) {
                }
            }
        }
    }
}
