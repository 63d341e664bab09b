/*
 * One observer class serves the local create-sitting dialog, and observableName picks the branch.
 * Codes 0, 1 and 2 take string lists for dropdownTwo, dropdownThree and dropdownOne. Any other
 * code takes an EventWrapper of CreateSittingViewModelError, the type of
 * CreateSittingViewModel.result. Its toast shows only when getContentIfNotHandled returns non-null
 * content.
 */
package developeroptions

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.valviren.developermenu.DeveloperOptionsCreateSittingLocalDialogFragment
import parcel.EventWrapper
import app.support.util.AppUtils

internal class CreateSittingLocalObserver(
    private val fragment : DeveloperOptionsCreateSittingLocalDialogFragment,
    private val observableName: Int,
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (observableName) {
            // The order of the codes does not follow the dropdown names: 2 fills dropdownOne.
            0 -> {
                val tt = t as List<String>
                with(fragment.binding.dropdownTwo) {
                    // A new adapter replaces the old one on every change.
                    setAdapter(
                        ArrayAdapter(
                            fragment.requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            tt
                        )
                    )
                }
            }
            1 -> {
                val tt = t as List<String>
                with(fragment.binding.dropdownThree) {
                    setAdapter(
                        ArrayAdapter(
                            fragment.requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            tt
                        )
                    )
                }
            }
            2 -> {
                val tt = t as List<String>
                with(fragment.binding.dropdownOne) {
                    setAdapter(
                        ArrayAdapter(
                            fragment.requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            tt
                        )
                    )
                }
            }
            else -> {
                // A value that is not an EventWrapper throws ClassCastException. The wrapped type
                // is erased at runtime and goes unchecked.
                val ttt = t as EventWrapper<CreateSittingViewModelError>
                val tttt = ttt.getContentIfNotHandled()
                // A null result, meaning no unhandled content, shows no toast.
                if(tttt != null) {
                    when (tttt) {
                        // INVALID_SCORE is the only error case handled, and every failed submit
                        // field produces it.
                        CreateSittingViewModelError.INVALID_SCORE ->
                            AppUtils.showToastShort(fragment, "Invalid Score")
                    }
                }
            }
        }
    }
}
