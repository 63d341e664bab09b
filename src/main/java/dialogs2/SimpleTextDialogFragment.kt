/*
 * Base dialog fragment that inflates the simple text dialog layout through data binding and binds
 * the subclass's view model to it.
 */
package dialogs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.bindings.imagebutton.ActionRowBinding
import app.country.LayoutIds
import app.onboarding.ConnectInfoStrings

abstract class SimpleTextDialogFragment : DialogFragment() {
    abstract val viewModel: ConnectInfoStrings

    /**
     * Final, so subclasses cannot replace the inflation and binding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            DataBindingUtil.inflate<ActionRowBinding>(
                inflater, LayoutIds.dialog_simple_text_button, container, false
            ).apply {
                // Using the view lifecycle keeps bound LiveData updating only while the dialog's
                // view exists.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@SimpleTextDialogFragment.viewModel
            }
        return binding.root
    }
}
