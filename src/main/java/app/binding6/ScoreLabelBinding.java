/*
 * Binds a label whose only content is a fixed string, and the constructor used decides the
 * variant. The View constructor sets variant 0, finds the text view through mapBindings and
 * schedules a rebind that writes the fixed text. The three-argument constructor sets variant 1 and
 * takes a FragmentContainerView directly; for that variant executeBindings only clears the flags.
 * No variables or observed fields are used.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ScoreLabelBinding extends ViewDataBinding {
    public final int variant;

    public long mDirtyFlags;

    /**
     * Typed as View so it can hold either the MaterialTextView of variant 0 or the
     * FragmentContainerView of variant 1. executeBindings casts it only for variant 0.
     */
    public final View textView;

    public ScoreLabelBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView textView) {
        super(bindingComponent, view, 0);
        variant = 1;
        this.textView = textView;
    }

    @Override
    public final void executeBindings() {
        if (variant == 0) {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Only invalidateAll sets bit 0x1, so the text is written on the first pass and again
            // after each full invalidation.
            if ((dirtyFlags & 0x1L) != 0) {
                TextViewBindingAdapter.setText((MaterialTextView) this.textView, "Shows your Lexigrade");
            }
        }
        else {
            synchronized (this) {
                // Variant 1 has nothing to apply, and since its constructor never calls
                // invalidateAll, its flags start at 0.
                mDirtyFlags = 0;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every id as set while storing nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ScoreLabelBinding(View view) {
        super(null, view, 0);
        variant = 0;
        final Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
        // invalidateAll below replaces this with 0x1.
        mDirtyFlags = -1L;
        textView = (MaterialTextView) bindings[0];
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
