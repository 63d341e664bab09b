package callbacks

import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.onboarding.SingleFieldFormBinding
import app.databinding.onboarding.TwoFieldFormBinding

/**
 * The form fields' two-way text binding (TaggedDelegate's inverse-binding case, moved here): the
 * edited text goes to the field model's text. Without a model or its text holder, the text is dropped.
 */
class TextAttrChangedListener(private val binding: ViewDataBinding) : InverseBindingListener {
    override fun onChange() {
        val (inputView, viewModel) = when (binding) {
            is SingleFieldFormBinding -> binding.editText to binding.viewModel
            is TwoFieldFormBinding -> binding.editText to binding.viewModel
            else -> return
        }
        val text = TextViewBindingAdapter.getTextString(inputView)
        if (viewModel != null) {
            val data = viewModel.text
            if (data != null) {
                data.value = text
            }
        }
    }
}
