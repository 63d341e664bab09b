/*
 * Binds a card's text view to the text of a ConnectCardState. setCardState stores the state,
 * raises bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and
 * clears the bits under the lock and writes the text through TextBindingAdapter when either bit is
 * set, and bind maps the card, the text view and a sub-container before scheduling the first pass.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import textbinding.TextBindingAdapter;
import app.connect.ConnectCardState;
import app.events2.ViewIds;

public final class ConnectCardBinding extends CardTextBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bits: 1 means the card state changed and 2 a full rebind. All access is guarded by this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        // The sub-container goes to slot 2, while slots 0 and 1 hold the card root and the text
        // view.
        VIEW_ID_MAP.put(ViewIds.cv_connect_card_subcontainer, 2);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 97 takes a ConnectCardState, and any other id returns false.
        if (97 == variableId) {
            setCardState((ConnectCardState)variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConnectCardState cardViewModel = this.cardState;
        // Mask 3 covers both bits. For example, after setCardState(s) the bits are 1, so the text
        // becomes s.text; with a null state the adapter receives null.
        boolean validInfo = (dirtyFlags & 3) != 0;
        String text = null;
        if (validInfo) {
            if (cardViewModel != null) {
                text = cardViewModel.text;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            TextBindingAdapter.setText(this.cardTextView, text);
        }
    }

    @Override
    public final void setCardState(@Nullable ConnectCardState cardViewModel) {
        this.cardState = cardViewModel;
        synchronized (this) {
            // The state is stored before the bit is raised, so the pass that clears the bit reads
            // the new state.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits, and 2 alone still passes the mask 3 test in
            // executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /** The dashboard mapper's case 3 (component_connect_card_data). */
    public static ConnectCardBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 3, null, VIEW_ID_MAP);
        ConnectCardBinding binding = new ConnectCardBinding(null, view, (MaterialCardView) bindings[0], (AppCompatTextView) bindings[1]);
        // Setting all bits keeps the binding pending until invalidateAll narrows them to 2.
        binding.dirtyFlags = -1L;
        binding.card.setTag(null);
        binding.cardTextView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public ConnectCardBinding(DataBindingComponent bindingComponent, View root, MaterialCardView mcvParentCard,
                              AppCompatTextView tvRateTitle2) {
        super(bindingComponent, root, mcvParentCard, tvRateTitle2);
    }
}
