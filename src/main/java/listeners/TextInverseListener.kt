package listeners

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBinding
import app.dashboard.binding.ItemEditBinding
import app.dashboard.binding.ViewFlipperBinding

/**
 * The developer options dialogs' text inputs, two-way: case 18 the country input's text goes to the view model's country,
 * case 19 the password input's to the password view model's password, any other case the backend URL input's to its URL.
 * Written from ItemEditBinding's and ViewFlipperBinding's calls; no file held it.
 */
class TextInverseListener(private val binding: ViewDataBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        when (case) {
            18 -> (binding as ItemEditBinding).editModel?.activeCountry?.value = TextViewBindingAdapter.getTextString(binding.selectionInput)
            19 -> (binding as ViewFlipperBinding).viewModel?.result?.value = TextViewBindingAdapter.getTextString(binding.textField)
            else -> (binding as ItemEditBinding).detailModel?.activeUrl?.value = TextViewBindingAdapter.getTextString(binding.detailInput)
        }
    }
}
