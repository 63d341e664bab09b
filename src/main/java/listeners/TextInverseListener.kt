package listeners

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's text inputs, two-way: case 18 the country input's text goes to the view model's country, any other case the backend URL input's to its URL.
 * Written from ItemEditBinding's call; no file held it.
 */
class TextInverseListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        when (case) {
            18 -> binding.editModel?.activeCountry?.value = TextViewBindingAdapter.getTextString(binding.selectionInput)
            else -> binding.detailModel?.activeUrl?.value = TextViewBindingAdapter.getTextString(binding.detailInput)
        }
    }
}
