package paths

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ProfileFormBinding

/**
 * The create-score form's second dropdown's session status text, two-way: it goes to the view model's input. Written from
 * ProfileFormBinding's call (PathBuilder(this, 22)); no file held it.
 */
class PathBuilder(private val binding: ProfileFormBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.viewModel?.typeInput?.value = TextViewBindingAdapter.getTextString(binding.dropdownTwo)
    }
}
