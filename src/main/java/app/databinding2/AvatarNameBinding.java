/*
 * Shows one string variable, id 15, as the text of the root view, which is cast to TextView and so
 * must be one. setVariable stores the string in the inherited mData and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings later takes the flags and
 * pushes the text whenever either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.assessment.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding5.BaseFrameBinding;

public final class AvatarNameBinding extends BaseFrameBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_avatar, 2);
    }

    public AvatarNameBinding(DataBindingComponent bindingComponent, View root, View boundView) {
        super(bindingComponent, root, boundView);
    }

    /**
     * Only this binding's own flags are checked. dirtyFlags starts at 0, so nothing is pending
     * until setVariable or invalidateAll runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only the "all" bit (0x2) forces the next executeBindings() to push the text, since executeBindings()
            // tests 0x1 and 0x2 together.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (15 == variableId) {
            this.mData = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock and the view is written outside it. A
        // setVariable that arrives during the update therefore marks a fresh bit for the next pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String data = (String) this.mData;
        // flags: 0x1 text, 0x2 all
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText((TextView) mRootView, data);
        }
    }

}
