/*
 * Binds a ViewFlipper's displayed child to an Integer LiveData held by the view state, using a
 * three-bit dirty mask. A new view state or an emission from the observed LiveData sets a bit, and
 * requestRebind schedules executeBindings. That pass reads and clears the mask under the lock,
 * re-registers the LiveData in local slot 0 and flips to the LiveData's current value.
 */
package app.binding.profiling;

import app.data.ErrorCodeException;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valviren.features.profiling.R;

public final class FlipperBinding extends BaseFlipperBinding {
    /**
     * Maps ids of views that have no binding expression to slots in the array that mapBindings
     * fills. The placeholder layout goes to slot 1, while the tagged flipper takes slot 0.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public final ViewFlipper flipper;

    static {
        VIEW_INDEXES.put(R.id.placeholder_layout, 1);
    }
    /**
     * Bit 1 means the LiveData changed, bit 2 means the view state was replaced and bit 4 means a
     * full invalidation. Starting at -1 marks everything dirty.
     */
    public long dirtyFlags = -1L;

    public FlipperBinding(@NonNull View root) {
        // 2 is the size of the view array that mapBindings fills, slots 0 and 1.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, VIEW_INDEXES));
    }

    // Views are mapped once and handed to the base constructor.
    private FlipperBinding(View root, Object[] views) {
        super(null, root, (FrameLayout) views[1]);
        this.flipper = (ViewFlipper) views[0];
        // The tag is cleared once mapBindings has used it to locate the view.
        this.flipper.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object observable, int i2) {
        // Only local field 0, the displayedChild LiveData, with field id 0 sets bit 1. Any other
        // change is ignored and reported as not handled.
        if (i != 0) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean z = true;
        // 101 is the variable id for viewState. setViewState notifies with the same id.
        if (101 == variableId) {
            setViewState((ErrorCodeException) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void executeBindings() {
        long j;
        ErrorCodeException errorCodeException;
        int i = 0;
        LiveData liveData = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        errorCodeException = this.viewState;
        // All three bits lead to the same work. For example, a mask of 2 after setViewState and a
        // mask of 1 after a LiveData emission both rebind the flipper.
        long maskedFlags = j & 7;
        if (maskedFlags != 0) {
            if (errorCodeException != null) {
                liveData = errorCodeException.displayedChild;
            }
            // Registering on every pass moves the observer to the new LiveData when the view state
            // is replaced. Passing null drops the old registration.
            updateLiveDataRegistration(0, liveData);
            Integer num = (Integer) (liveData != null ? liveData.getValue() : null);
            // safeUnbox turns a null value into 0, so the first child is shown. The value is null
            // when there is no view state or the LiveData holds nothing yet.
            i = ViewDataBinding.safeUnbox(num);
        }
        if (maskedFlags != 0) {
            this.flipper.setDisplayedChild(i);
        }
    }

    @Override
    public final void setViewState(@Nullable ErrorCodeException viewState) {
        this.viewState = viewState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
}
