package app.binding6;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.r_2;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import support.TextBindingAdapter;

public final class ScoreLabelBinding extends r_2 {
    public final int variant;

    public long mDirtyFlags;

    public final View textView;

    public ScoreLabelBinding(f_2 bindingComponent, View view, FragmentContainerView textView) {
        super(0, view, bindingComponent);
        // This constructor takes an existing view and binds nothing, so c only clears flags.
        variant = 1;
        this.textView = textView;
    }

    @Override
    public final void c() {
        if (variant == 0) {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            if ((dirtyFlags & 0x1L) != 0) {
                // The label is constant, so it is written only on the first full rebind.
                TextBindingAdapter.setText((MaterialTextView) this.textView, "Shows your Lexigrade");
            }
        }
        else {
            synchronized (this) {
                mDirtyFlags = 0;
            }
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        // Reports every variable as set although none is stored.
        return true;
    }

    @Override
    public final boolean t(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Variant 0 inflates its own text view and schedules the constant label.
     */
    public ScoreLabelBinding(View view) {
        super(0, view, null);
        variant = 0;
        final Object[] bindings = r_2.o(view, 1, null, null);
        mDirtyFlags = -1L;
        textView = (MaterialTextView) bindings[0];
        textView.setTag(null);
        Z(view);
        k();
    }
}
