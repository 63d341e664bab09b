package noteinput

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dashboard.binding.ItemEditBinding

/**
 * The developer options dialog's note input, two-way: its text goes to the display-scoring model.
 * Written from ItemEditBinding's call; no file held it.
 */
class NoteChangedListener(private val binding: ItemEditBinding, private val case: Int) : InverseBindingListener {
    override fun onChange() {
        binding.pageModel?.noteText()?.value = TextViewBindingAdapter.getTextString(binding.noteInput)
    }
}
