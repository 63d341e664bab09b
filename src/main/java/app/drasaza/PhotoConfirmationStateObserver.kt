package app.drasaza

import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import kotlinx.coroutines.launch

/**
 * The photo confirmation screen's observer of its state (MultiActionFunction's case 3, moved; the merged class stays
 * held): the layout follows the number of photos, and an automatic confirmation starts once. The case's
 * `updateItemsLayout` is the fragment's [PhotoConfirmationFragment.adjustLayoutForCount], its `ConfirmationType` is
 * [CompletionStatus], and its `AutoConfirmJob` (in no file) is [delayedCompleteCoroutine].
 */
internal class PhotoConfirmationStateObserver(private val target: PhotoConfirmationFragment) : Observer<PhotoConfirmationState> {
    override fun onChanged(value: PhotoConfirmationState) {
            val reviewDataState = value
            val itemsSize = reviewDataState.syveRexItems!!.size

            val fragment = target

            // Item sizing needs measured dimensions, so it waits until the root has been laid out.
            fragment.binding.root.doOnLayout {
                fragment.adjustLayoutForCount(itemsSize)
            }

            // If automatic, check to see if it has already been animated
            if (reviewDataState.confirmationType == CompletionStatus.AUTOMATIC &&
                !fragment.isAnimated
            ) {
                // The flag is set before launching so a later state emission cannot start the
                // automatic confirmation a second time.
                fragment.isAnimated = true
                val viewModel = fragment.confirmationViewModelLazy
                viewModel.viewModelScope.launch(block = { delayedCompleteCoroutine(viewModel) })
            }
    }
}
