/*
 * Concrete TitleTextBinding for a layout whose root is a LinearLayout with one bound text view.
 * setText stores the string, sets dirty bit 0x2 and requests a rebind, and invalidateAll sets bit
 * 0x4. executeBindings writes the stored text whenever either bit is set. It observes no fields,
 * so onFieldChange always returns false.
 */
package app.connect3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.connect2.ViewIds;

public final class SuccessIconBinding extends TitleTextBinding {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The icon is matched by id into slot 2, where it is mapped but not kept in any field.
        SPARSE_IDS.put(ViewIds.employer_success_icon_image, 2);
    }

    /**
     * Takes a text view that has already been found and skips the tag clearing, root tagging and
     * invalidation done by the mapping constructor.
     */
    public SuccessIconBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView textView){
        super(bindingComponent, view,textView);
    }

    /**
     * Binds fragment_connect_success_cp as the connect module's held mapper does (its case 5): three slots, only
     * the text view at slot 1 kept.
     */
    public SuccessIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SPARSE_IDS));
    }

    private SuccessIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[1]);
        // Starting at -1 marks every bit dirty, and invalidateAll below narrows the word to 0x4.
        this.dirtyFlags = -1;
        this.textView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Accepts ids 74 and 8, where 74 is only cast, and returns false for any other id; a
     * non-String value for either id throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        if (74 == i) {
            // Variable 74 is only type-checked; nothing is bound to it here.
            String unboundValue = (String) obj;
        } else {
            if (8 == i) {
                setText((String)obj);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: setText leaves j at 2 and invalidateAll leaves it at 4; both overlap the mask 6, so
     * the stored text, even if null, is written to the view.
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
