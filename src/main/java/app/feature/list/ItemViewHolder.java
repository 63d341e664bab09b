/*
 * RecyclerView holder whose item view is the root of a PaymentItemBinding, kept in a field for
 * later access.
 */
package app.feature.list;

import androidx.recyclerview.widget.RecyclerView;

import app.paymentbinding.PaymentItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final PaymentItemBinding binding;

    public ItemViewHolder(PaymentItemBinding paymentItemBinding) {
        super(paymentItemBinding.getRoot());
        this.binding = paymentItemBinding;
    }
}
