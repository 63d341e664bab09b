/*
 * Adapter over a mutable list of FormItem. The list size is the item count, each item's position
 * field is its view type, and each item's value is bound into the row's binding.
 */
package app.adapter;

import androidx.databinding.ViewDataBinding;

import app.talbefen.FormItem;
import ui.adapter.DataBindingAdapter;
import ui.adapter.DataBindingViewHolder;

import java.util.ArrayList;

public final class ItemAdapter extends DataBindingAdapter {
    public final ArrayList<FormItem> items = new ArrayList<>();

    @Override
    public final void bindItem(DataBindingViewHolder holder, int position) {
        ViewDataBinding binding;
        // A null holder or binding is skipped. An out-of-range position throws from the list.
        if (holder != null && (binding = holder.getBinding()) != null) {
            binding.setVariable(27, this.items.get(position).value);
        }
    }

    @Override
    public final int getItemType(int position) {
        return this.items.get(position).position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
