/*
 * Binds a click listener and a card state onto a single BaseScoreCardView. The binding is created
 * either by inflate(), which goes through DataBindingUtil with the sitting-card layout, or by
 * bind() on an existing view. The setters mark bit 1 for the listener and bit 2 for the state, and
 * invalidateAll() marks bit 4. executeBindings() applies the listener when bit 1 or 4 is set and
 * the state when bit 2 or 4 is set.
 */
package app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.valviren.features.dashboard.components.score.BaseScoreCardView;

import app.events2.ReportLayouts;
import app.scorecard.BaseScoreCardViewState;

public final class SittingCardBinding extends androidx.databinding.ViewDataBinding {

    public View.OnClickListener clickListener;
    public BaseScoreCardViewState state;
    public long mDirtyFlags;
    public final BaseScoreCardView card;
    /** The dashboard mapper's case 14 (component_sitting_card). */
    public static SittingCardBinding bind(View view) {
        // Only one slot is mapped, so the card in slot 0 is the root view itself.
        SittingCardBinding binding = new SittingCardBinding(null, view, (BaseScoreCardView) mapBindings(null, view, 1, null, null)[0]);
        // Replaced with 4 by invalidateAll() a few lines later.
        binding.mDirtyFlags = -1L;
        binding.card.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }


    public SittingCardBinding(androidx.databinding.DataBindingComponent _bindingComponent,
            View _root, BaseScoreCardView card){
        super(_bindingComponent, _root, 0);
        this.card = card;
    }

    public static SittingCardBinding inflate(LayoutInflater inflater,
            ViewGroup root) {
        // The cast holds only if DataBindingUtil creates this class for that layout; with
        // attachToParent false, root supplies layout parameters but the view is not added to it.
        return (SittingCardBinding) DataBindingUtil.inflate(inflater,
                ReportLayouts.component_sitting_card, root, false);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // variable ids: 64 click listener, 97 state
        switch (localFieldId) {
            case 64:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 97:
                setState((BaseScoreCardViewState) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        BaseScoreCardViewState state = this.state;
        // 5 is bits 1 and 4, and 6 is bits 2 and 4. For example, setState() alone gives 2, so 2 &
        // 5 = 0 skips the listener while 2 & 6 = 2 pushes the state.
        long _computedDirtyFlags = _dirtyFlags & 5L;
        long _computedDirtyFlags0 = _dirtyFlags & 6L;
        if ((_computedDirtyFlags) != 0L) {
            // Runs on the first pass even if no listener was set, so the card is then given null.
            this.card.setOnClickListener(clickListener);
        }
        if ((_computedDirtyFlags0) != 0L) {
            this.card.setState(state);
        }
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    public final void setState(BaseScoreCardViewState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(97);
        requestRebind();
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
