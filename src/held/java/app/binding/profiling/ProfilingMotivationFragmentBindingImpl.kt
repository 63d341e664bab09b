/*
 * Binds the profiling motivation screen: seven option buttons, a divider view and a text field,
 * driven by a fragment variable and a view model variable. The setters and the watched inputText
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and updates only the parts they cover. Clicks reach handleCallback through numbered
 * BindingClickListener instances, which forward to the view model or the fragment. invalidateAll
 * must run before the first pass, because only it sets the bit that attaches the listeners and the
 * text watcher.
 */
package app.binding.profiling

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.h_2
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.adapters.TextBindingAdapter
import app.binding.generated.BindingCallback
import app.binding.generated.BindingClickListener
import app.profiling.ProfilingMotivationViewModel
import app.util.KeyboardUtils
import com.valviren.features.profiling.R
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

/**
 * Slots 10 to 18 of objects are filled from the view ids in sViewsWithIds, so the View at slot 18
 * is the one with R.id.bottom_divider.
 */
class ProfilingMotivationFragmentBindingImpl private constructor(
    parent: View,
    objects: Array<Any?>,
) : ProfilingInputBinding(
    null,
    parent,
    objects[9] as MaterialButton,
    objects[3] as MaterialButton,
    objects[4] as MaterialButton,
    objects[1] as MaterialButton,
    objects[6] as MaterialButton,
    objects[2] as MaterialButton,
    objects[5] as MaterialButton,
    objects[0] as CoordinatorLayout,
    objects[18] as View,
    objects[7] as View,
    objects[8] as TextInputEditText,
), BindingCallback {
    private val mBindingCallback: h_2
    /**
     * Starts with every bit set; the invalidateAll call in init replaces this with 8 before any
     * binding pass.
     */
    private var mDirtyFlags: Long = -1
    private val clickListener7: View.OnClickListener
    private val clickListener5: View.OnClickListener
    private val clickListener3: View.OnClickListener
    private val clickListener1: View.OnClickListener
    private val clickListener8: View.OnClickListener
    private val clickListener6: View.OnClickListener
    private val clickListener4: View.OnClickListener
    private val clickListener2: View.OnClickListener

    /**
     * mapBindings walks the inflated view into a 19-slot array, using sViewsWithIds for views
     * found by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 19, null, sViewsWithIds))

    init {
        mBindingCallback = TextInputListener(this)
        // Each number is the id that handleCallback receives; which view carries which number is
        // decided in executeBindings, not by these names.
        clickListener7 = BindingClickListener(this, 7)
        clickListener5 = BindingClickListener(this, 5)
        clickListener3 = BindingClickListener(this, 3)
        clickListener1 = BindingClickListener(this, 1)
        clickListener8 = BindingClickListener(this, 8)
        clickListener6 = BindingClickListener(this, 6)
        clickListener4 = BindingClickListener(this, 4)
        clickListener2 = BindingClickListener(this, 2)
        val guideline = objects[15] as Guideline?
        val guideline2 = objects[14] as Guideline?
        val guideline3 = objects[13] as Guideline?
        val guideline4 = objects[12] as Guideline?
        val constraintLayout = objects[11] as ConstraintLayout?
        val nestedScrollView = objects[10] as NestedScrollView?
        val materialTextView = objects[16] as MaterialTextView?
        val textInputLayout = objects[17] as TextInputLayout?
        optionOneButton.tag = null
        optionTwoButton.tag = null
        optionThreeButton.tag = null
        optionFourButton.tag = null
        optionFiveButton.tag = null
        optionSixButton.tag = null
        optionSevenButton.tag = null
        rootLayout.tag = null
        bottomDivider.tag = null
        inputField.tag = null
        setRootTag(parent)
        invalidateAll()
    }

    /**
     * id is the number of the BindingClickListener that fired.
     */
    override fun handleCallback(id: Int, view: View) {
        when (id) {
            1 -> {
                val viewModel = viewState
                viewModel?.onOptionClicked()
            }
            // Ids 1 to 6 end in the same view model call, which carries no option identity; a null
            // viewState makes the tap do nothing.
            2, 3, 4, 5, 6 -> {
                val viewModel = viewState
                viewModel?.onOptionClicked()
            }
            7 -> fragment?.focusInputField()
            // Reads the text from the fragment's layout instead of the bound inputText, shows the
            // keyboard on that field, then submits in viewModelScope, so the work is cancelled
            // when the view model is cleared.
            8 -> {
                fragment?.apply {
                    val editText = binding.layout.findViewById<TextInputEditText>(R.id.input_field)
                    KeyboardUtils.showKeyboard(editText)
                    val text = editText.text.toString()
                    val viewModel = getViewModel()
                    viewModel.viewModelScope.launch {
                        viewModel.submitMotivationText(text)
                    }
                }
            }
        }
    }

    /**
     * Returns false for variable ids this binding does not own; accepted ids go through the
     * setters so dirty bits and change notifications stay consistent.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        if (8257536 == variableId) {
            setFragment(variableValue as ProfilingMotivationFragment?)
        } else {
            if (101 != variableId) {
                return false
            }
            setViewState(variableValue as ProfilingMotivationViewModel?)
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var str: String?
        synchronized(this) {
            // Copying and clearing under the lock means bits set by another thread during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewState = viewState
        // Mask 13 covers bits 1, 4 and 8: a LiveData change, a new viewState or a full invalidate;
        // a new fragment alone (bit 2) does not count. Example: init then setViewState gives 8 or
        // 4 = 12, and 12 and 13 = 12, so the LiveData is registered at slot 0 and read.
        if ((dirtyFlags and 13L) != 0L) {
            val inputText = viewState?.inputText
            updateLiveDataRegistration(0, inputText)
            str = inputText?.value
        } else {
            str = null
        }
        // Bit 8 is set only by invalidateAll(), so listeners and the text watcher are attached once, not on
        // every rebind.
        if ((dirtyFlags and 8L) != 0L) {
            // Wiring: option one → 8, two → 3, three → 4, four → 1, five → 6, six → 2, seven → 5,
            // divider → 7.
            optionOneButton.setOnClickListener(clickListener8)
            optionTwoButton.setOnClickListener(clickListener3)
            optionThreeButton.setOnClickListener(clickListener4)
            optionFourButton.setOnClickListener(clickListener1)
            optionFiveButton.setOnClickListener(clickListener6)
            optionSixButton.setOnClickListener(clickListener2)
            optionSevenButton.setOnClickListener(clickListener5)
            bottomDivider.setOnClickListener(clickListener7)
            TextBindingAdapter.setTextWatcher(inputField, null, mBindingCallback)
        }
        // Same mask as above, so str is the value read there, or null when viewState or its value
        // is null.
        if ((dirtyFlags and 13L) != 0L) {
            TextBindingAdapter.setText(inputField, str)
        }
    }

    override fun setFragment(fragment: ProfilingMotivationFragment?) {
        this.fragment = fragment
        synchronized(this) {
            // Bit 2 feeds no binding step, since fragment is read only when a click arrives in
            // handleCallback.
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(8257536)
        requestRebind()
    }

    override fun setViewState(viewState: ProfilingMotivationViewModel?) {
        this.viewState = viewState
        synchronized(this) {
            // On the next pass bit 4 re-registers inputText and refreshes the field's text.
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero bit, including the initial 8, counts as pending.
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Assigning rather than OR-ing drops other pending bits, but 8 falls inside both masks
     * executeBindings tests, so nothing is skipped.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only the LiveData registered at slot 0 with field id 0 marks bit 1; returning true makes the
     * framework schedule a rebind.
     */
    override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
        if (index != 0) {
            return false
        }
        val liveData = obj as MutableLiveData<String?>?
        if (id != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        return true
    }

    companion object {
        /**
         * Maps view ids to array slots 10 to 18 for mapBindings.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2114191380, 10)
            sViewsWithIds.put(2114191375, 11)
            sViewsWithIds.put(2114191373, 12)
            sViewsWithIds.put(2114191372, 13)
            sViewsWithIds.put(2114191371, 14)
            sViewsWithIds.put(2114191370, 15)
            sViewsWithIds.put(R.id.input_label, 16)
            sViewsWithIds.put(R.id.input_field_name, 17)
            sViewsWithIds.put(R.id.bottom_divider, 18)
        }
    }
}
