/*
 * Routes observed values to one of three screens, chosen by kind rather than by the value's type.
 * Kind 0 passes the value to the volume screen's handleVolumeEvent, kind 1 acts on connect screen
 * events through that fragment's nav controller, navigator and view model, and any other kind
 * passes it to a new WarningEventObserver. Fragment and value are cast to the types kind implies,
 * so a mismatched pairing throws ClassCastException.
 */
package volumecheck

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valviren.features.connect.fullscreen.ConnectFullScreenFragment
import com.valviren.features.languagetest.violationabusewarningdialog.ViolationAbuseWarningDialogFragment
import com.valviren.features.talvenex.volume.VolumeFragment
import connect.ConnectBackEvent
import connect.ConnectDismissEvent
import connect.ConnectNavigateEvent
import connect.ConnectScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garranor.GarraNorEvent

// kind selects whose events are handled: 0 the volume screen, 1 the connect screen, otherwise the violation warning dialog
class ScreenEventObserver(
    val fragment: Fragment,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val event = value as DataStoreValue
                val volumeFragment = fragment as VolumeFragment
                // handleVolumeEvent suspends, so it needs a coroutine; the fragment's
                // lifecycleScope cancels it once that fragment is destroyed.
                volumeFragment.lifecycleScope.launch {
                    volumeFragment.handleVolumeEvent(event)
                }
            }

            1 -> {
                val event = value as ConnectScreenEvent
                val connectFragment = fragment as ConnectFullScreenFragment
                when (event) {
                    is ConnectBackEvent -> connectFragment.findNavController().t()

                    is ConnectDismissEvent -> {
                        val viewModel = connectFragment.viewModel
                        // dismiss runs in the view model's own scope on Dispatchers.Default, and
                        // the navigation call below does not wait for it to finish.
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            viewModel.dismiss()
                        }
                        connectFragment.findNavController().t()
                    }

                    is ConnectNavigateEvent -> connectFragment.navigator.navigateFrom(
                        connectFragment.findNavController(),
                        connectFragment.findNavController().currentDestination!!.id
                    )
                }
            }

            // The violation warning's case is volumecheck.WarningEventObserver's.
            else -> WarningEventObserver(fragment as ViolationAbuseWarningDialogFragment).onChanged(value)
        }
    }
}
