package app.dashboard.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no views and no fields; it accepts only variable id 26 and discards the value.
 */
public final class StringBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes its field count and container through unchanged.
     */
    public StringBinding(
                         int localFieldCount,
        View rootView,
        Object containerView
    ) {
super
        (
                (androidx.databinding.DataBindingComponent) containerView
        , rootView
        , localFieldCount
);
            }

    public long dirtyFlags;

        @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 26 is reported as set although nothing is stored, so callers still see success.
        if (26 == variableId) {
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only keeps hasPendingBindings true until the first executeBindings.
                dirtyFlags = 0x2L;
        }
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
            }
    }
}
