package ui.toggle

import android.widget.CompoundButton
import app.dashboard.binding.DeveloperOptionsDialogBindingImpl
import developeroptions.SetSpokenAvailableUseCaseImpl
import developeroptions.SetWritingEnabledUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * switchId chooses the setting this listener writes: 1 for spoken, 2 for writing; any other id
 * does nothing.
 */
class ToggleCheckedListener constructor(
    private val binding: DeveloperOptionsDialogBindingImpl,
    private val switchId: Int
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        // Nothing happens when the matching view model on the binding is null.
        when(switchId){
            1 ->{
                binding.spokenViewModel?.let{
                    // Launched on GlobalScope, so the write is not cancelled with the dialog and
                    // may finish after it closes.
                    GlobalScope.launch(Dispatchers.Default){
                        SetSpokenAvailableUseCaseImpl(it)(p1)
                    }
                }

            }

            2 ->{
                binding.writingViewModel?.let{
                    GlobalScope.launch(Dispatchers.Default){
                        SetWritingEnabledUseCaseImpl(it)(p1)
                    }
                }
            }
        }
    }
}
