package services

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ProfileFormBinding

/**
 * The create-score form's first dropdown's test format text, two-way: it goes to the view model's input. Written from
 * ProfileFormBinding's call (ServiceContext(this, 19)); no file held it.
 */
class ServiceContext(private val binding: ProfileFormBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.viewModel?.categoryInput?.value = TextViewBindingAdapter.getTextString(binding.dropdownOne)
    }
}
