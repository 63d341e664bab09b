package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingAdapter() :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    var recyclerView: RecyclerView? = null

    companion object {
        /**
         * Compared by identity, so only this exact object marks a rebind request.
         */
        val payloadMarker = Any()
    }
    abstract fun getItemType(position: Int): Int

    abstract fun bindItem(holder: DataBindingViewHolder, position: Int)

    final override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept for RecyclerViewRebindCallback; while null it lets data binding rebind by itself.
        this.recyclerView = recyclerView
    }

    final override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // RecyclerView calls the payload overload below, which never delegates here.
        throw IllegalArgumentException("just overridden to make final.")
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            )

        // Add a custom OnRebindCallback in order to avoid some known issues. Check
        // [RecyclerViewRebindCallback::onPreBind] for further information.
        binding.addOnRebindCallback(rebindCallback)

        return DataBindingViewHolder(binding)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    final override fun onBindViewHolder(
        holder: DataBindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads made up only of [payloadMarker] come from [RecyclerViewRebindCallback] and
        // need no bindItem call; any other payload, or none at all, binds the item again.
        // Pending bindings are executed in every case.

        if (payloads.isNotEmpty()) {
            // A list mixing the marker with any other payload still binds the whole item.
            val payloadsProvided = payloads.any { it !== payloadMarker }
            if (payloadsProvided) {
                bindItem(holder, position)
            }
        } else {
            bindItem(holder, position)
        }

        // Also runs the bindings cancelled in onPreBind, so the views are current in this layout
        // pass.
        holder.binding.executePendingBindings()
    }

    /**
     * One instance is shared by every binding this adapter inflates.
     */
    val rebindCallback = RecyclerViewRebindCallback(this)
}
