package optioninput

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's assessment type input, two-way: its text goes to the view model's assessment type name.
 * Written from ItemEditBinding's call; no file held it.
 */
class OptionChangedListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.optionModel?.messages?.value = TextViewBindingAdapter.getTextString(binding.optionInput)
    }
}
