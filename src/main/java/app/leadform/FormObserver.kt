/*
 * One observer serves two streams, chosen by kind: kind 0 replaces the adapter's items with a new
 * form list, while any other kind unwraps a one-shot form event and, on COMPLETED, hands the lead
 * id back to the host activity and finishes it.
 */
package app.leadform

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.adapter.ItemAdapter
import app.talbefen.FormItem
import com.valviren.features.lorbenor.ValsaVelFormActivity
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import parcel.EventWrapper

class FormObserver(private val fragment: ValsaVelFormFragment, private val kind:Int) : Observer<Any?> {

    override fun onChanged(args:Any?) {
        when(kind) {
            0 -> {

                // A null list only clears the adapter, so an empty form is shown instead of stale
                // items.
                @Suppress("UNCHECKED_CAST") val form = args as List<FormItem>?
                val adapter = fragment.errorLazy.value as ItemAdapter
                val items = adapter.items
                items.clear()
                if (form != null) items.addAll(form)
                adapter.notifyDataSetChanged()
            } else -> {

                @Suppress("UNCHECKED_CAST")
                val event = (args as EventWrapper<FormEvent>).getContentIfNotHandled()
                when (event) {

                    FormEvent.COMPLETED -> {
                        // Assumes the completion listener is the hosting ValsaVelFormActivity; any
                        // other host throws here.
                        val activity = fragment.completionListener as ValsaVelFormActivity
                        // The result intent carries the lead id from argsLazy under the same
                        // "leadId" key the navigation arguments use, so the caller receives the
                        // lead it opened.
                        val args = fragment.argsLazy.value as String
                        val intent = Intent()
                        intent.putExtra("leadId", args)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    else -> Unit
                }
            }
        }
    }
}
