/*
 * Feeds a GapFillTextView root with the current value of a view model's gapFillFlow LiveData.
 * setVariable (id 15) stores the GapFillViewModel and sets bit 0x2, a change reported by the
 * observed flow sets bit 0x1 through onFieldChange, and invalidateAll sets 0x4. Any of these makes
 * executeBindings re-register slot 0 on the current model's flow, read its value and hand it to
 * the view. The view gets null when there is no model or no value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.assessment.ViewIds;
import app.binding5.BaseFrameBinding;
import app.gapfill.GapFillData;
import app.gapfill.GapFillViewModel;

import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;

public final class GapFillBinding2 extends BaseFrameBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_avatar, 2);
    }

    /**
     * The bound view argument goes to the base class unchanged; the GapFillTextView that
     * executeBindings writes is the root itself.
     */
    public GapFillBinding2(DataBindingComponent bindingComponent, View root, Object boundView) {
        super(bindingComponent, root, boundView);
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
            // 0x4 is the "all" bit; executeBindings() masks with 0x7, so this alone refreshes the view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only observed field, and fieldId 0 is the whole-value change a LiveData
        // observer reports; anything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData gapFillFlow = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (15 == variableId) {
            this.mData = (GapFillViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GapFillViewModel data = (GapFillViewModel) this.mData;
        // flags: 0x1 gapFillFlow, 0x2 data, 0x4 all
        long gapFillFlags = dirtyFlags & 0x7L;
        GapFillData dataGapFillFlowGetValue = null;
        if (gapFillFlags != 0) {
            LiveData dataGapFillFlow;
            if (data != null) {
                dataGapFillFlow = data.gapFillFlow;
            } else {
                dataGapFillFlow = null;
            }
            // Re-registering on each pass moves the observer when the model is replaced, so the
            // old model's flow stops dirtying this binding. Passing null drops the observer.
            updateLiveDataRegistration(0, dataGapFillFlow);
            if (dataGapFillFlow != null) {
                dataGapFillFlowGetValue = (GapFillData) dataGapFillFlow.getValue();
            }
        }
        if (gapFillFlags != 0) {
            ((GapFillTextView) this.mRootView).setGapFillData(dataGapFillFlowGetValue);
        }
    }

}
