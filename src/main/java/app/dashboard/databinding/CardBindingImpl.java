/*
 * Binds a layout whose root is a card and which declares no variables, so the binding only maps
 * views, records itself on the root and tracks a dirty flag. bind() collects the views through
 * mapBindings, keeps the root card, and then invalidateAll() sets the flag and requests a rebind.
 * executeBindings() only clears that flag, and hasPendingBindings() reports whether it is still
 * set.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.events2.ViewIds;

public final class CardBindingImpl extends CardBindingBase {

    /**
     * Maps two view ids to slots 1 and 2 of the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.iv_uncertified_score_certificate, 1);
        sViewsWithIds.put(ViewIds.tv_uncertified_score_title, 2);
    }

    public long mDirtyFlags;
    /** The dashboard mapper's case 17 (component_uncertified_score_section). */
    public static CardBindingImpl bind(View view) {
        Object[] bindings = mapBindings(null, view, 3, null, sViewsWithIds);
        CardBindingImpl binding = new CardBindingImpl(null, view, (MaterialCardView) bindings[0]);
        // Overwritten at once by invalidateAll(), which sets the flag to 1.
        binding.mDirtyFlags = -1L;
        binding.card.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }


    public CardBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, MaterialCardView card){
        super(_bindingComponent, _root, card);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
