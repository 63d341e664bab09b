/*
 * Binds a TextFlag to a single text view: the text comes from getText, and the view is visible
 * only when getFlagged is true. bind() maps the one view, tags the root and invalidates. setItem
 * sets dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies the text and
 * visibility when either bit is set.
 */
package app.dashboard.databinding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import app.flags.TextFlag;

import textbinding.TextBindingAdapter;

public final class TextVisibilityBindingImpl extends androidx.databinding.ViewDataBinding {

    public final MaterialTextView text;
    public long dirtyFlags;
    public final static int DATA_VERSION = 0;
    public TextFlag item;
    /** The dashboard mapper's case 11 (component_section_header). */
    public static TextVisibilityBindingImpl bind(View view) {
        TextVisibilityBindingImpl binding = new TextVisibilityBindingImpl(null, view, (MaterialTextView) mapBindings(null, view, 1, null, null)[0]);
        // invalidateAll below replaces this -1 with 0x2.
        binding.dirtyFlags = -1L;
        binding.text.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }


    public TextVisibilityBindingImpl(androidx.databinding.DataBindingComponent component, View root, MaterialTextView text) {
        super(component, root, DATA_VERSION);
        this.text = text;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are reset under the lock, so a setItem during this pass schedules another
            // pass.
            this.dirtyFlags = 0;
        }

        String text = null;
        boolean flagged = false;
        TextFlag item = this.item;
        int textVisibility = 0;

        final long itemFlag = 3L & dirtyFlags;

        if (itemFlag != 0) {
            // A null item leaves flagged false and the text null, so the view ends up invisible
            // with null text.
            if (item != null) {
                text = item.getText();
                flagged = item.getFlagged();
            }
            if (itemFlag != 0) {
                if (flagged) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. An unflagged item therefore keeps its
            // space in the layout instead of collapsing, which View.GONE would do.
            textVisibility = flagged ? 0 : 4;
        }
        // Bits 0x4 and 0x8 added above lie outside mask 3, so this test has the same outcome as
        // itemFlag.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.text, text);
            this.text.setVisibility(textVisibility);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                setItem((TextFlag) variableValue);
                return true;
            default:
                return false;
        }
    }

    public final void setItem(final TextFlag item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 falls inside mask 3, so a new item updates both the text and the visibility
            // on the next pass.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }
}
