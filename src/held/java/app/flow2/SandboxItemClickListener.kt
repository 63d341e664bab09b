package app.flow2

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import com.valviren.sandbox.dashboard.scoresection.SandboxScoreSectionFragment
import com.stripe.android.view.CountryTextInputLayout
import kotlinx.coroutines.launch

/**
 * Item click listener whose behaviour is picked by [kind]:
 * 0 and 1 pass the selected item of the sandbox fragment's dropdowns to its view model,
 * any other value updates a country input layout.
 */
class SandboxItemClickListener(
    private val target: Any,
    private val kind: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The cast for each branch must match how the listener was built, or a ClassCastException
        // is thrown.
        when (kind) {
            0 -> {
                val fragment = target as SandboxScoreSectionFragment
                val viewModel = fragment.viewModel
                // Throws if the adapter has no item at the clicked position.
                val value = fragment.speakingStatusAdapter.getItem(position)!!
                // The update runs on the view model's scope, so it is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.onSpeakingStatusSelected(value)
                }
            }
            1 -> {
                val fragment = target as SandboxScoreSectionFragment
                val viewModel = fragment.viewModel
                val value = fragment.writingStatusAdapter.getItem(position)!!
                viewModel.viewModelScope.launch {
                    viewModel.onWritingStatusSelected(value)
                }
            }
            else -> {
                val layout = target as CountryTextInputLayout
                // The item at the clicked position is passed to the layout's own update call.
                layout.B(layout.U1.getItem(position).a)
            }
        }
    }
}
