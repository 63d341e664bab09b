package listeners

import androidx.databinding.InverseBindingListener
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's writing test check box, two-way: its state goes to the view model's writing flag.
 * Written from ItemEditBinding's call; no file held it.
 */
class EndTimeListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.noteModel?.writingEnabled?.value = binding.endCheckBox.isChecked
    }
}
