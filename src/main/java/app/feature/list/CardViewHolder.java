/*
 * RecyclerView holder whose item view is the root of a VoucherInputBinding, kept in a field for
 * later access.
 */
package app.feature.list;

import androidx.recyclerview.widget.RecyclerView;

import app.paymentbinding.VoucherInputBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final VoucherInputBinding binding;

    public CardViewHolder(VoucherInputBinding voucherInputBinding) {
        super(voucherInputBinding.getRoot());
        this.binding = voucherInputBinding;
    }
}
