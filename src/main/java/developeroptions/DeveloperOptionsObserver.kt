/*
 * Observer for the developer options dialog, with its behaviour fixed by caseValue. Case 0 unwraps
 * view state events into score navigation or toasts. Cases 1 and any other value fill the
 * selection and option dropdowns from a string list, and case 2 sets the end check box.
 */
package developeroptions

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.support.util.AppUtils
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import parcel.EventWrapper

class DeveloperOptionsObserver(private val fragment: DeveloperOptionsDialogFragment, private val caseValue: Int) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (caseValue) {
			0 -> {
				// Content comes back through getContentIfNotHandled; a null result skips all
				// handling.
				val appDataRegistry = (value as EventWrapper<*>).getContentIfNotHandled() as DeveloperOptionsViewState?
				if (appDataRegistry != null) {
					when (appDataRegistry) {
						is DeveloperOptionsViewState.SuccessAndNavigate -> {
							fragment.navigationEventBus.value.navigateToScoreDisplay(fragment.findNavController(), appDataRegistry.scoreDisplayRoutingInfo)
						}
						is DeveloperOptionsViewState.Error -> {
							AppUtils.showToastShort(fragment, appDataRegistry.message)
						}
						is DeveloperOptionsViewState.Success -> {
							AppUtils.showToastShort(fragment, "Country updated (${appDataRegistry.data})")
						}
						is AssessmentTypeUpdate -> {
							AppUtils.showToastShort(fragment, "Assessment Type Update (${appDataRegistry.assessmentTypeName})")
						}
						// CreateMockSittingViewModel posts Loading when its inputs are missing or
						// unparsable, so it surfaces here as an invalid score.
						DeveloperOptionsViewState.Loading -> {
							AppUtils.showToastShort(fragment, "Invalid Score")
						}
						// These states have no visible reaction.
						DeveloperOptionsViewState.Idle,
						DeveloperOptionsViewState.LoadingEnvironment,
						DeveloperOptionsViewState.LoadingCountry,
						DeveloperOptionsViewState.IdleEnvironment,
						DeveloperOptionsViewState.IdleCountry,
						DeveloperOptionsViewState.Pending -> { Unit }
					}
				}
			}
			1 -> {
				// The value is cast to a string list; a non-list value throws ClassCastException.
				val arrayAdapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, value as List<String>)
				fragment.binding.selectionInput.setAdapter(arrayAdapter)
			}
			// A null value throws here because it is cast to a non-null Boolean.
			2 -> fragment.binding.endCheckBox.setChecked(value as Boolean)
			else -> {
				val arrayAdapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, value as List<String>)
				fragment.binding.optionInput.setAdapter(arrayAdapter)
			}
		}
	}
}
