/*
 * Concrete binding for the buy-certificate layout: it maps the inflated views, sends button clicks
 * to the current view state's action, and tracks pending work in a dirty-flag word guarded by the
 * instance lock. invalidateAll sets flag 0x2, and executeBindings then attaches the click listener
 * and sets the description text. setViewState sets 0x1, fires property 101 and requests a rebind.
 * Clicks read viewState at the moment they happen, so a later setViewState takes effect without
 * rebinding.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import app.view.click.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import app.binding.keys.ViewIds;
import certificatestore.CertificateBuyState;

public final class BuyCertificateBindingImpl extends BuyCertificateBinding implements ClickHandler {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. The four guidelines take
     * slots 3 to 6 and get no field; the constructor reads the root, description and button from
     * slots 0, 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final IndexedClickListener mCallback1;
    /**
     * Starts with every bit set so that the first pass of executeBindings() treats everything as dirty.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.guideline_top, 3);
        sViewsWithIds.put(ViewIds.guideline_start, 4);
        sViewsWithIds.put(ViewIds.guideline_end, 5);
        sViewsWithIds.put(ViewIds.guideline_bottom, 6);
    }

    public BuyCertificateBindingImpl(final View root) {
        // Seven slots: the three bound views plus the four guidelines registered above.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private BuyCertificateBindingImpl(final View root, final Object[] array) {
        super(root, (ConstraintLayout)array[0], null, (MaterialButton)array[2], (MaterialTextView)array[1]);
        // The layout tags only helped mapBindings find these views; they are cleared once the
        // views are held in fields.
        this.buttonBuy.setTag(null);
        this.rootLayout.setTag(null);
        this.textBuyDescription.setTag(null);
        setRootTag(root);
        // Passes this binding as the handler; onClick below ignores both ids it receives.
        this.mCallback1 = new IndexedClickListener(1, 2, this);
        // Sets the dirty word to 0x2 and requests a rebind, so the first executeBindings pass
        // attaches mCallback1.
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // Copying the field into a local lets the null check and the call see the same object.
        // With no state set, a click does nothing.
        final CertificateBuyState viewState = this.viewState;
        if (viewState != null) {
            viewState.action.invoke();
        }
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b=false;
        // 101 is the variable id for viewState. Any other id stores nothing and returns false.
        if (101 == n) {
            this.setViewState((CertificateBuyState)o);
            b=true;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a racing setViewState is either seen in
            // this pass or leaves its bit set for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flag 0x2 is set by invalidateAll(): binds the click listener and the description text once.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.buttonBuy.setOnClickListener(mCallback1);
            android.support.v4.media.session.f_2.s(this.textBuyDescription, "Not yet ready to buy a certificate?", "Not yet ready to buy a certificate?\nYou can come back and buy at any time. Or check out our courses and tutors to improve your score.");
        }
    }

    @Override
    public final void setViewState(final CertificateBuyState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // Bit 0x1 marks viewState as changed; executeBindings() needs nothing more because onClick reads the
            // field live.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewState changed; requestRebind then schedules
        // executeBindings.
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the word, for example after setViewState
            // leaves 0x1 pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the word rather than OR-ing into it, so a pending 0x1 is
            // dropped. That has no effect here because executeBindings acts only on 0x2.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The constructor registered zero observed fields, so there is never a field change to
        // handle.
        return false;
    }
}
