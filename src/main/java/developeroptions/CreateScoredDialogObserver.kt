/*
 * One observer class serves a scored-sitting dialog, and observableName says which LiveData it
 * watches. Codes 0 and 1 take a list of strings and fill dropdownTwo or dropdownOne. Any other
 * code takes a ScoredSittingResult and shows a toast. The fragment must be attached when onChanged
 * runs, because requireContext throws otherwise.
 */
package developeroptions

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.valviren.developermenu.DeveloperOptionsCreateScoredDialogFragment
import app.support.util.AppUtils

internal class CreateScoredDialogObserver(
    private val fragment: DeveloperOptionsCreateScoredDialogFragment,
    private val observableName: Int,
) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (observableName) {
            0 -> {
                // The cast checks only that t is a List, so a non-List value throws
                // ClassCastException here.
                val tt = t as List<String>
                with(fragment.binding.dropdownTwo) {
                    // Each change installs a new adapter, so the dropdown shows only the latest
                    // list.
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
                // Any code other than 0 or 1, such as 2, expects a ScoredSittingResult.
                when (t as ScoredSittingResult) {
                    ScoredSittingResult.SUCCESS -> {
                        fragment.dismiss()
                        AppUtils.showToastShort(
                            fragment, "Scored sitting successfully created."
                        )
                    }
                    // Only INVALID_INPUT leaves the dialog open, so the user can fix the values;
                    // SUCCESS and ERROR dismiss it before the toast.
                    ScoredSittingResult.INVALID_INPUT -> {
                        AppUtils.showToastShort(
                            fragment, "The input values are invalid, please try again."
                        )
                    }
                    ScoredSittingResult.ERROR -> {
                        fragment.dismiss()
                        AppUtils.showToastShort(
                            fragment, "Error creating scored sitting please try again."
                        )
                    }
                }
            }
        }
    }
}
