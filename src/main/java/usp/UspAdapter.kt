package usp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

/**
 * Rows of [items], one text row each; the owner sets the items and tells the adapter they changed.
 */
class UspAdapter : RecyclerView.Adapter<UspAdapter.UspViewHolder>() {
    var items: List<UspItem> = emptyList()

    class UspViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UspViewHolder =
        UspViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_usp, parent, false) as TextView)

    override fun onBindViewHolder(holder: UspViewHolder, position: Int) {
        holder.textView.text = items[position].text
    }

    override fun getItemCount(): Int = items.size
}
