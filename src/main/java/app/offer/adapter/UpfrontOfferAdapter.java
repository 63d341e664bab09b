/*
 * Recycler adapter that shows every element of its list with one layout and binds each element as
 * an offer view model.
 */
package app.offer.adapter;

import java.util.ArrayList;

import ui.adapter.DataBindingAdapter;
import ui.adapter.DataBindingViewHolder;

import app.databinding.generated.LayoutIds;

import app.valsavel.binding.ValsaVelDialogBinding;

public final class UpfrontOfferAdapter extends DataBindingAdapter {
    /**
     * An untyped list filled from outside. bindItem casts each element to OfferViewModelImpl, so
     * an element of any other type throws ClassCastException when bound.
     */
    public final ArrayList items;
    public final int viewType;

    public UpfrontOfferAdapter() {
        super();
        this.viewType = LayoutIds.view_upfront_offer;
        this.items = new ArrayList();
    }

    @Override // app.recycler.BindingRecyclerAdapter
    public final int getItemType(int position) {
        // Every position uses the same layout id, so the position is ignored.
        return this.viewType;
    }

    @Override // app.recycler.BindingRecyclerAdapter
    public final void bindItem(DataBindingViewHolder holder, int position) {
        // A null holder, or a holder whose binding is null, is skipped without binding.
        if (holder == null) {
            return;
        }
        ValsaVelDialogBinding valsaVelDialogBinding = (ValsaVelDialogBinding) holder.getBinding();
        if (valsaVelDialogBinding != null) {
            valsaVelDialogBinding.setViewModel((OfferViewModelImpl) this.items.get(position));
        }
    }

    @Override // app.recycler.BindingRecyclerAdapter
    public final int getItemCount() {
        return this.items.size();
    }
}
