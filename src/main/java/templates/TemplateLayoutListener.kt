package templates

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.PageFormBinding

/**
 * The create-scored-sitting form's text inputs, two-way: case 23 the count field's text goes to the view model's
 * count, case 25 the first dropdown's to its assessment type, any other case the second dropdown's to its security
 * mode. Written from PageFormBinding's calls; no file held it.
 */
class TemplateLayoutListener(private val binding: PageFormBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        val viewModel = binding.viewModel ?: return
        when (case) {
            23 -> viewModel.sittingCountInput.value = TextViewBindingAdapter.getTextString(binding.textField)
            25 -> viewModel.assessmentTypeInput.value = TextViewBindingAdapter.getTextString(binding.dropdownOne)
            else -> viewModel.securityModeInput.value = TextViewBindingAdapter.getTextString(binding.dropdownTwo)
        }
    }
}
