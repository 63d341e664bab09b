package datecheck

import androidx.databinding.InverseBindingListener
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's date check box, two-way: its state goes to the display-scoring model.
 * Written from ItemEditBinding's call; no file held it.
 */
class DateChangedListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.pageModel?.dateChecked()?.value = binding.dateCheckBox.isChecked
    }
}
