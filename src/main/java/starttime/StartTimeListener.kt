package starttime

import androidx.databinding.InverseBindingListener
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's spoken test check box, two-way: its state goes to the view model's spoken availability.
 * Written from ItemEditBinding's call; no file held it.
 */
class StartTimeListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.categoryModel?.spokenAvailable?.value = binding.startCheckBox.isChecked
    }
}
