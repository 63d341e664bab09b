package ui.adapter

import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewRebindCallback(val adapter: DataBindingAdapter) :
    OnRebindCallback<ViewDataBinding>() {

    override fun onPreBind(binding: ViewDataBinding): Boolean {
        /* While the RecyclerView is computing a layout, notifyItemChanged must not be called, so
           data binding's default logic continues and true is returned.

           Otherwise the pending bind is cancelled and the item is re-bound through
           notifyItemChanged with [DataBindingAdapter.payloadMarker].
        */

        val recyclerView = adapter.recyclerView
        if (recyclerView == null || recyclerView.isComputingLayout) {
            return true
        }

        // A view not bound to an adapter position falls back to data binding's own rebind.
        val adapterPosition = recyclerView.getChildAdapterPosition(binding.root)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return true
        }
        adapter.notifyItemChanged(adapterPosition, DataBindingAdapter.payloadMarker)

        // False cancels this rebind; the item is bound later in onBindViewHolder with the marker
        // payload.
        return false
    }
}
