package app.valsavel.binding

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData

/**
 * The lead form rows' two-way text binding (the held lorbenor mapper's listeners: cases 24 and 25
 * for the e-mail and free-form inputs, 27 and 28 for the dial code and number): the edited text of
 * [input] goes to the row's input holder; without a bound field the text is dropped. Written from
 * those calls, as no file held the listeners.
 */
class FormFieldTextListener(private val input: TextView, private val holder: () -> MutableLiveData<String>?) : InverseBindingListener {
    override fun onChange() {
        holder()?.value = TextViewBindingAdapter.getTextString(input)
    }
}
