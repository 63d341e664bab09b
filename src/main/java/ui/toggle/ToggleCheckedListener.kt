/*
 * Forwards a switch's checked state to a developer setting chosen by switchId. Id 1 calls
 * setSpokenAvailable on the binding's categoryModel, and id 2 calls setWritingEnabled on its
 * noteModel. Both calls run in a GlobalScope coroutine on the Default dispatcher. Any other id, or
 * a null model, does nothing.
 */
package ui.toggle

import android.widget.CompoundButton
import app.dashboard.binding.ItemEditBinding
import developeroptions.setSpokenAvailable
import developeroptions.setWritingEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ToggleCheckedListener constructor(
    private val binding: ItemEditBinding,
    private val switchId: Int
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        when(switchId){
            1 ->{
                binding.categoryModel?.let{
                    // The model is captured when the switch changes, so the coroutine updates that
                    // instance even if the binding later holds another.
                    GlobalScope.launch(Dispatchers.Default){
                        it.setSpokenAvailable(p1)
                    }
                }

            }

            2 ->{
                binding.noteModel?.let{
                    GlobalScope.launch(Dispatchers.Default){
                        it.setWritingEnabled(p1)
                    }
                }
            }
        }
    }
}
