/*
 * Feeds a RecyclerView with one TextView row per string in uspItems, inflating the item_usp layout
 * and wrapping each row in a FragmentObserver holder.
 */
package certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.keys.LayoutIds

internal class UspListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var uspItems: List<String>

    override fun getItemCount() = uspItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uspItem = uspItems.get(position)
        // The cast holds because onCreateViewHolder only creates FragmentObserver holders.
        with(holder as FragmentObserver) {
            textView.text = uspItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the layout's
        // root must be a TextView or the cast below throws.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_usp, parent, false)
        return FragmentObserver(textView = view as TextView)
    }
}
