package actions

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ProfileFormBinding

/**
 * The create-score form's text field's count text, two-way: it goes to the view model's input. Written from
 * ProfileFormBinding's call (ActionListener(this, 23)); no file held it.
 */
class ActionListener(private val binding: ProfileFormBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.viewModel?.countInput?.value = TextViewBindingAdapter.getTextString(binding.textField)
    }
}
