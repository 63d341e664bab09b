package actions

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.LeadCheckBinding
import app.dashboard.binding.ProfileFormBinding

/**
 * The create-score form's text field's count text, two-way: it goes to the view model's input. Written from
 * ProfileFormBinding's call (ActionListener(this, 23)); no file held it. Case 24: the sandbox lead's check
 * box, two-way: its checked state goes to the binding's live data (LeadCheckBinding's call).
 */
class ActionListener(private val binding: Any, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        when (case) {
            24 -> (binding as LeadCheckBinding).checkedLiveData?.value = binding.checkBox.isChecked
            else -> (binding as ProfileFormBinding).viewModel?.countInput?.value = TextViewBindingAdapter.getTextString(binding.textField)
        }
    }
}
