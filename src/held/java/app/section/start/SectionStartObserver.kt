/*
 * Reacts to three LiveData streams of the section start fragment, routed by kind. The area-state
 * branch makes the root visible on HiddenState and only then subscribes the fragment's
 * contentObserver to the view model's content flow. That observer fades the details, the countdown
 * and the button in, one after another. IdleState asks the repository to reduce the section off
 * the main thread. The intro-finished event hides the root and moves the area to ShownState.
 */
package app.section.start

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.languagetest.expandable.ExpandableState
import app.languagetest.expandable.HiddenState
import app.languagetest.expandable.IdleState
import app.languagetest.expandable.ShownState
import app.languagetest.expandable.ExpandedState
import app.languagetest.expandable.CollapsedState
import app.exam.model2.SectionStartContent
import parcel.EventWrapper

// kind 0 observes the section content, 1 the area state, any other value the intro-finished event
class SectionStartObserver(
  private val fragment: SectionStartFragment,
  private val kind: Int
) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        value as SectionStartContent
        Log.d("Section Start", "CONSUMED Section Start Content")
        // launchWhenStarted holds the animation until the fragment is at least started, so content
        // that arrives while the fragment is stopped is animated once it starts again.
        fragment.lifecycleScope.launchWhenStarted {
          // A button already at full alpha means the views were revealed earlier, so repeated
          // content emissions skip the animation.
          if (fragment.binding.actionButton.alpha != 1f) {
            Log.d("Status event:", "[Section Intro] Animating alpha to display the views.")
            val sectionDetails = fragment.binding.sectionDetails.root
            val detailsAnimator =
              ObjectAnimator.ofFloat(sectionDetails, "alpha", sectionDetails.alpha, 1f)
            detailsAnimator.duration = fragment.animationDuration.toLong()

            val countdownAnimator =
              ObjectAnimator.ofFloat(fragment.binding.countdownText, "alpha", 0f, 1f)
            countdownAnimator.duration = fragment.animationDuration.toLong()

            val actionAnimator =
              ObjectAnimator.ofFloat(fragment.binding.actionButton, "alpha", 0f, 1f)
            actionAnimator.duration = fragment.animationDuration.toLong()

            AnimatorSet().apply {
              playSequentially(detailsAnimator, countdownAnimator, actionAnimator)
              addListener(SectionIntroAnimation(fragment, 0))
              start()
            }
          }
        }
      }

      1 -> {
        val state = value as ExpandableState
        Log.d("Status event:", "[Section Intro] On new state received: $state")
        when (state) {
          // Show collapsed state
          is HiddenState -> {
            fragment.binding.root.visibility = View.VISIBLE
            fragment.viewModel.stateFlow.asLiveData()
              .observe(fragment.viewLifecycleOwner, fragment.contentObserver)
          }

          is IdleState -> {
            val viewModel = fragment.viewModel
            // The !! throws if the arguments hold no sectionId.
            val sectionId = fragment.requireArguments().getString("sectionId")!!
            viewModel.viewModelScope.launch(Dispatchers.Default) {
              viewModel.sectionRepository.maybeReduce(sectionId)
            }
          }

          ShownState,
          ExpandedState,
          CollapsedState -> Unit
        }
      }

      else -> {
        val wrapper = value as EventWrapper<*>
        // Only a non-null SectionIntroFinished payload hides the view, and a null result is
        // ignored.
        when (wrapper.getContentIfNotHandled() as SectionIntroFinished?) {
          is SectionIntroFinished -> {
            fragment.binding.root.visibility = View.GONE
            fragment.areaViewModel.updateAreaState(ShownState)
          }
          null -> Unit
        }
      }
    }
  }
}
