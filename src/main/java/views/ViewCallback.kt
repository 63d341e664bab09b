package views

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ProfileFormBinding

/**
 * The create-score form's third dropdown's grading status text, two-way: it goes to the view model's input. Written from
 * ProfileFormBinding's call (ViewCallback(this, 22)); no file held it.
 */
class ViewCallback(private val binding: ProfileFormBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.viewModel?.skillInput?.value = TextViewBindingAdapter.getTextString(binding.dropdownThree)
    }
}
