/*
 * Binds a text view to a nullable string and a nullable click listener. Setting either value
 * stores it, raises its bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock and applies the listener, the text, or both, and the public constructor maps the single
 * view and schedules the first full pass.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LabelTextBinding extends ViewDataBinding {

    /**
     * Bits: 1 means the listener changed, 2 the text changed, and 4 a full rebind. All access is
     * guarded by this object's lock.
     */
    public long dirtyFlags;
    @NonNull
    public final AppCompatTextView textView;

    @Nullable
    public String text;

    @Nullable
    public View.OnClickListener clickListener;

    public static final int NO_ID = 0;

    public LabelTextBinding(View root) {
        // mapBindings uses a single slot, and slot 0 must be an AppCompatTextView.
        this(root, mapBindings(null, root, 1, null, null));
    }

    // The views are mapped before the super constructor runs.
    private LabelTextBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // All bits set, so the binding counts as pending even before invalidateAll() runs.
        this.dirtyFlags = -1;
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 53 sets the listener inline, with the same locking and notification that setText
        // uses. Id 98 takes a String, and any other id returns false.
        if (53 == variableId) {
            this.clickListener = (View.OnClickListener)variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(53);
            requestRebind();
        }
        else if (98 == variableId) {
            setText((String)variable);
        }
        else {
            return false;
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
        View.OnClickListener clickListener = this.clickListener;
        String text = this.text;

        // The masks are 5 (1 plus 4) and 6 (2 plus 4). For example, after setText("Hi") the bits
        // are 2, so only the text is written; after invalidateAll they are 4, and both values are
        // applied.
        boolean validClickListener = (dirtyFlags & 5) != 0;
        boolean validText = (dirtyFlags & 6) != 0;
        if (validClickListener) {
            this.textView.setOnClickListener(clickListener);
        }
        if (validText) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    public final void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(98);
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
            // Replaces the bits with 4, which passes both masks.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

}
