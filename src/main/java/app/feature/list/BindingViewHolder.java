/*
 * RecyclerView holder whose item view is the root of a PaymentTextBinding, which it keeps for
 * later access.
 */
package app.feature.list;

import androidx.recyclerview.widget.RecyclerView;

import app.paymentbinding.PaymentTextBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final PaymentTextBinding binding;

    public BindingViewHolder(PaymentTextBinding paymentTextBinding) {
        super(paymentTextBinding.getRoot());
        this.binding = paymentTextBinding;
    }
}
