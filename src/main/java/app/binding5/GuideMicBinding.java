/*
 * Binds the microphone guide layout, putting one click listener on its button and another on its
 * body text. bind maps the layout's views, clears their tags and invalidates everything. Each
 * listener setter, reached directly or through setVariable with ids 68 and 62, stores the
 * listener, sets its dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and applies only the listeners whose bits, or the full-invalidation bit, are
 * set.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding4.ViewIds;

public final class GuideMicBinding extends GuideClickBaseBinding {

    /**
     * Views the constructor does not take, keyed by view id and sent to array slots 3 to 7 so
     * mapBindings still finds them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new first listener, bit 2 a new second listener and bit 4 a full invalidation;
     * the field is read and written under this object's lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.guide_start, 3);
        sparseIntArray.put(ViewIds.guide_end, 4);
        sparseIntArray.put(ViewIds.tv_title, 5);
        sparseIntArray.put(ViewIds.tv_instructions, 6);
        sparseIntArray.put(ViewIds.iv_mic_image, 7);
    }

    public GuideMicBinding(View view, ConstraintLayout constraintLayout, DataBindingComponent bindingComponent, MaterialButton materialButton, MaterialTextView materialTextView) {
        super(view, constraintLayout, bindingComponent, materialButton, materialTextView);
    }

    /**
     * Binds fragment_microphone's views, as the talvenex module's mapper (held) binds them: the root, the button and the
     * message text at 0 to 2.
     */
    public static GuideMicBinding bind(View view) {
        // The array has 8 slots: 0 to 2 for the root, button and text, and 3 to 7 for the id-only
        // views above.
        Object[] bindings = mapBindings(null, view, 8, null, sViewsWithIds);
        GuideMicBinding binding = new GuideMicBinding(view, (ConstraintLayout) bindings[0], null, (MaterialButton) bindings[1], (MaterialTextView) bindings[2]);
        binding.mDirtyFlags = -1L;
        binding.guideLayout.setTag(null);
        binding.primaryButton.setTag(null);
        binding.bodyText.setTag(null);
        binding.setRootTag(view);
        // Replaces the -1 with 4, so the first executeBindings applies both listeners, including
        // null ones.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (68 == variableId) {
            setFirstClickListener((View.OnClickListener) obj);
            return true;
        } else if (62 != variableId) {
            return false;
        } else {
            setSecondClickListener((View.OnClickListener) obj);
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mFirstListener;
        View.OnClickListener onClickListener2 = this.mSecondListener;
        // Example: after setFirstClickListener alone the flags are 1. Then 1 & 6 is 0, so the text
        // is skipped, and 1 & 5 is 1, so the button is updated. After invalidateAll the flags are
        // 4, and both tests pass.
        if ((dirtyFlags & 6) != 0) {
            this.bodyText.setOnClickListener(onClickListener2);
        }
        if ((dirtyFlags & 5) != 0) {
            this.primaryButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final void setSecondClickListener(View.OnClickListener onClickListener) {
        this.mSecondListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener onClickListener) {
        this.mFirstListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
