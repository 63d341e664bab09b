/*
 * Observes emissions for the upfront offers fragment, and kind chooses how each value is handled.
 * Kind 0 replaces the offer pager adapter's items with the emitted list and refreshes the adapter.
 * Every other kind unwraps an EventWrapper. On NoError or SkippedError it restarts into
 * MainActivity; on AcceptedError or APIError it builds an error config from string resources and
 * passes it, with the activity, to d_2.o.
 */
package app.zaltara

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.valviren.R
import app.dialog.ErrorDialogConfig
import com.valviren.MainActivity
import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment
import parcel.EventWrapper

class UpfrontValsaVelObserver(val fragment: ValsaVelUpfrontFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val source = value as List<*>?
                val current = fragment.getUpfrontOfferViewPagerAdapter()
                val items = current.items
                // The items are cleared before any are added, so a null emission leaves the pager
                // empty rather than showing old offers.
                items.clear()
                if (source != null) {
                    items.addAll(source)
                }
                // The list is changed in place, so the adapter has to be told that its whole data
                // set changed.
                current.notifyDataSetChanged()
            }
            else -> {
                // If the event is null or getContentIfNotHandled returns null, nothing happens. A
                // payload of any type other than the four checked below is also ignored.
                val event = value as EventWrapper<*>?
                event?.getContentIfNotHandled()?.let { payload ->
                    if (payload is NoError || payload is SkippedError) {
                        // NoError and SkippedError are handled alike: the current activity is
                        // finished and MainActivity is started from it.
                        val activity = fragment.requireActivity() as AppCompatActivity
                        val inner = Intent(activity, MainActivity::class.java)
                        activity.finish()
                        activity.startActivity(inner)
                    } else if (payload is AcceptedError) {
                        // AcceptedError uses the saving-error title and APIError the loading-error
                        // title. Both use the same message and button, with null and false for the
                        // other two arguments.
                        val title = fragment.getString(R.string.upfront_offers_saving_error_title)
                        val body = fragment.getString(R.string.upfront_offers_error_message)
                        val positive = fragment.getString(R.string.upfront_offers_error_positive_button)
                        val dialogConfig = ErrorDialogConfig(title, body, null, positive, false)
                        com.bumptech.glide.d_2.o(fragment.requireActivity(), dialogConfig, null)
                    } else if (payload is APIError) {
                        val title = fragment.getString(R.string.upfront_offers_loading_error_title)
                        val body = fragment.getString(R.string.upfront_offers_error_message)
                        val positive = fragment.getString(R.string.upfront_offers_error_positive_button)
                        val dialogConfig = ErrorDialogConfig(title, body, null, positive, false)
                        com.bumptech.glide.d_2.o(fragment.requireActivity(), dialogConfig, null)
                    }
                }
            }
        }
    }
}
