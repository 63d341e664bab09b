package volumecheck

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valviren.features.talvenex.volume.VolumeFragment
import kotlinx.coroutines.launch

/**
 * The volume screen's events: [ScreenEventObserver]'s case 0, which the fragment builds as
 * `ScreenEventObserver(this, 0)` (the merged observer stays held with the violation dialog it also serves).
 */
internal class VolumeEventObserver(val fragment: VolumeFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        val event = value as DataStoreValue
        // Handling runs in the fragment's lifecycleScope, so it is cancelled once the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            fragment.handleVolumeEvent(event)
        }
    }
}
