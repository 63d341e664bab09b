package daycheck

import androidx.databinding.InverseBindingListener
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's day check box, two-way: its state goes to the display-scoring model.
 * Written from ItemEditBinding's call; no file held it.
 */
class DayCheckedListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.pageModel?.dayChecked()?.value = binding.dayCheckBox.isChecked
    }
}
