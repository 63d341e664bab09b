/*
 * Implementation of the preview-dialog binding that binds nothing and only tracks whether a rebind
 * is pending. invalidateAll sets the dirty word to 1 and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero. All three use the instance lock.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.keys.ViewIds;
import com.google.android.material.button.MaterialButton;

public final class CertificateStartBindingImpl extends CertificateStartBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero, and the constructor does not call invalidateAll, so hasPendingBindings is
     * false until something does.
     */
    public long mDirtyFlags;

    static {
        // Slots 1 to 8 cover the two guidelines, top and bottom guidelines, certificate image,
        // title, and the start and later buttons.
        sViewsWithIds.put(ViewIds.guideline_start, 1);
        sViewsWithIds.put(ViewIds.guideline_end, 2);
        sViewsWithIds.put(ViewIds.guideline_top, 3);
        sViewsWithIds.put(ViewIds.guideline_bottom, 4);
        sViewsWithIds.put(ViewIds.iv_certificate, 5);
        sViewsWithIds.put(ViewIds.tv_title, 6);
        sViewsWithIds.put(ViewIds.btn_start, 7);
        sViewsWithIds.put(ViewIds.btn_later, 8);
    }

    public CertificateStartBindingImpl(final androidx.databinding.DataBindingComponent f_2, final View view, final MaterialButton materialButton, final MaterialButton materialButton2) {
        // The first button becomes btnStart and the second btnLater.
        super(f_2, view, materialButton, materialButton2);
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
