/*
 * Runs the listening multiple-choice template in a bottom sheet through data binding. It binds two
 * fragment-scoped view models: the template's model for answers, progress and timing, and an audio
 * model for playback. Playback events mark the audio as played or show an error, and a click
 * submits the answer. The timer starts from pendingAnswer and reports its end back to the template
 * model. Finished events go to onTemplateEvent, and a progress signal also schedules a
 * layout-ready task. Playback is made playable on resume and paused on pause, and the tracker is
 * registered and unregistered with the grandparent's navigation controller around the view.
 */
package com.valviren.features.languagetest.templates.listening

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.databinding2.McqTemplateBinding2 as FragmentTemplateListeningBinding
import app.listening.AudioPlayerViewModel
import app.listening.ListeningTemplateViewModel
import app.listening.PlaybackEventNone
import app.listening.PlaybackEventReset
import app.listening.notifyPlayable
import app.tasks.TemplateDataReadyTask
import parcel.ProgressSignal
import navigation.NavigationHelper
import com.valviren.R
import app.templates.BaseTemplateFragment
import app.templates.BottomSheetTemplateFragment
import tracking.FragmentTracker

class ListeningTemplateFragment : BottomSheetTemplateFragment<ListeningTemplateViewModel>() {

    override val fragmentName: String get() = "ListeningTemplateFragment"

    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_LISTENING_TEMPLATE

    /**
     * Assigned only in onCreateView; onDestroyView reads it too, so touching it before the first
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTemplateListeningBinding

    override val viewModel: ListeningTemplateViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * A second view model from the same factory, also scoped to this fragment; it drives playback
     * and is bound as answerModel.
     */
    private val timerViewModel: AudioPlayerViewModel by viewModels(factoryProducer = { viewModelFactory })

    private val columnCount = 4

    /**
     * Gives the base class a grid of 4 spans.
     */
    override val spanCount: Int
        get() = columnCount

    private val lifecycleHelper = FragmentTracker(24)

    /**
     * These two container ids are handed to the binding as its choices.
     */
    private val choices = listOf(
        R.id.container_answers,
        R.id.container_btn_next
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTemplateListeningBinding.inflate(layoutInflater)
        binding.adapter = spaceItemDecoration(R.dimen.answer_list_vertical_space)
        binding.listeningModel = viewModel
        binding.stateModel = viewModel.progressButtonViewModel
        binding.answerModel = timerViewModel
        // Ties the binding's LiveData observation to the view lifecycle, so updates stop once the
        // view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.choices = choices
        // Every emission first refreshes all bindings, whatever the event type.
        // getContentIfNotHandled hands each event out once, so a redelivered one yields null and
        // matches no branch.
        timerViewModel.playRequest.observe(viewLifecycleOwner) {
            binding.invalidateAll()
            // A play's reset marks the audio as played, which lets the answer be given, and a failed play says so
            // (ListeningFragmentCallback's case 0).
            when (it.getContentIfNotHandled()) {
                is PlaybackEventReset -> viewModel.hasAudioPlayed.value = true
                is PlaybackEventNone -> Toast.makeText(requireContext().applicationContext, R.string.listening_template_audio_play_error, Toast.LENGTH_LONG).show()
            }
        }
        binding.clickListener = OnClickListener {
            viewModel.submitAnswer()
        }
        // Named arguments: the timer starts from pendingAnswer and calls onTimerFinished when it
        // runs out.
        BaseTemplateFragment.bindTimerContent(
            composeView = binding.timerView,
            timerStartFlow = viewModel.pendingAnswer,
            backFragmentState = lifecycleHelper.state,
            onTimerEndAction = { viewModel.onTimerFinished() }
        )
        // A ProgressSignal queues TemplateDataReadyTask on the container, to run after the current
        // UI message. Every event, that one included, is then forwarded to onTemplateEvent.
        viewModel.finishedEvent.observe(viewLifecycleOwner) {
            if (it is ProgressSignal) binding.templateContainer.post(TemplateDataReadyTask(binding.templateContainer))
            onTemplateEvent(it)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the audio model is told it may play each time the fragment
        // returns to the foreground.
        timerViewModel.notifyPlayable()
    }

    override fun onPause() {
        super.onPause()
        // Stops audio once the fragment leaves the foreground, pairing with notifyPlayable in
        // onResume.
        timerViewModel.pausePlayback()
    }

    override fun onDestroyView() {
        lifecycleHelper.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        // The binding field outlives the view, so the container's listener is cleared here rather
        // than left attached to a discarded view.
        binding.templateContainer.templateLayoutListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers with the navigator of the hosting fragment's parent, if there is one.
        lifecycleHelper.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
