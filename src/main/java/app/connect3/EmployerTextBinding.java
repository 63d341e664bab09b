/*
 * Concrete TextViewBinding for a layout whose root is a ConstraintLayout with one bound text view.
 * setText stores the string, sets dirty bit 0x2 and requests a rebind, while invalidateAll sets
 * bit 0x4. executeBindings writes the stored text to the view whenever either bit is set. It
 * observes no fields, so onFieldChange always returns false.
 */
package app.connect3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.connect2.ViewIds;

public final class EmployerTextBinding extends TextViewBinding {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // These two views are matched by id into slots 2 and 3; they are mapped but not kept in
        // any field.
        SPARSE_IDS.put(ViewIds.employer_title_text, 2);
        SPARSE_IDS.put(ViewIds.employer_success_icon_image, 3);
    }

    /**
     * Takes a text view that has already been found and does none of the tag clearing, root
     * tagging or invalidation that the mapping constructor performs.
     */
    public EmployerTextBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, appCompatTextView);
    }

    /**
     * Binds fragment_connect_success as the connect module's held mapper does (its case 4): four slots, only the
     * text view at slot 1 kept.
     */
    public EmployerTextBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, SPARSE_IDS));
    }

    private EmployerTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatTextView) bindings[1]);
        // Starting at -1 marks every bit dirty, and invalidateAll below narrows the word to 0x4.
        this.dirtyFlags = -1;
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Accepts ids 74 and 8, where 74 is only cast, and returns false for any other id; a
     * non-String value for either id throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (74 == variableId) {
            // Variable 74 is only type-checked; nothing is bound to it here.
            String unboundValue = (String) value;
        } else {
            if (8 == variableId) {
                setText((String) value);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: after invalidateAll j is 4 and after setText j is 2; 6 & j is non-zero in both
     * cases, so the current text, even if null, is written to the view.
     */
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.text;
        if ((6 & j) != 0) {
            TextViewBindingAdapter.setText(textView, str);
        }
    }

    @Override
    public final void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, and the mask 6 in executeBindings still
            // covers it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
