package app.syverex;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.sytarel.SyveRexItemBinding;

/**
 * Keeps the SyveRexItemBinding so views can be bound without calling findViewById.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final SyveRexItemBinding binding;

    public ItemViewHolder(SyveRexItemBinding syveRexItemBinding) {
        super(syveRexItemBinding.getRoot());
        this.binding = syveRexItemBinding;
    }
}
