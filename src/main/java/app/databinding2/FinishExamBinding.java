/*
 * Binds the exam-end layout around a ViewFlipper with an included one-button view. Seven slots are
 * mapped: the flipper at 0 is kept by the base, the included ImageItemBinding is at 1, and the
 * views at 2 to 6 are found by id. The one variable, state (id 34), is given to the included
 * binding's setViewModel in executeBindings, which then runs the child's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the included binding too,
 * keeping parent and child in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;

import app.assessment.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class FinishExamBinding extends ViewFlipperBase {

    public final ImageItemBinding viewImageOneButton;
    public static final IncludedLayouts INCLUDES;
    /**
     * The initializer runs after the superclass constructor and before the constructor body, so
     * invalidateAll later narrows the flags to 2.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES = new IncludedLayouts(7);
        // The include declared on slot 0, the flipper, places view_image_one_button's binding in
        // slot 1 of the mapped array.
        INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.pb_finish, 2);
        VIEW_ID_MAP.put(ViewIds.cl_container, 3);
        VIEW_ID_MAP.put(ViewIds.tv_finish_exam_title, 4);
        VIEW_ID_MAP.put(ViewIds.tv_finish_exam_subtitle, 5);
        VIEW_ID_MAP.put(ViewIds.pb_finish_exam, 6);
    }

    public FinishExamBinding(View view) {
        // Seven slots cover index 0 through the highest mapped index, 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, INCLUDES, VIEW_ID_MAP));
    }

    private FinishExamBinding(View view, Object[] bindings) {
        super(null, view, (ViewFlipper) bindings[0]);
        // The other mapped views are only type-checked; the base class keeps just the flipper.
        ConstraintLayout container = (ConstraintLayout) bindings[3];
        ProgressBar finishProgress = (ProgressBar) bindings[2];
        ProgressBar finishExamProgress = (ProgressBar) bindings[6];
        MaterialTextView subtitle = (MaterialTextView) bindings[5];
        MaterialTextView title = (MaterialTextView) bindings[4];
        this.flipper.setTag(null);
        // The slot is null-checked before linking, so only a mapped include becomes a contained
        // binding.
        this.viewImageOneButton = (ImageItemBinding) bindings[1];
        if (this.viewImageOneButton != null) {
            // Linking the child routes its rebind requests through this binding.
            setContainedBinding(viewImageOneButton);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setState(ImageOneButtonState state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 marks state and bit 2 comes from invalidateAll; executeBindings tests both
            // with mask 3.
            this.dirtyFlags |= 1L;
        }
        // 34 is the same id that setVariable matches.
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        if (34 == variableId) {
            setState((ImageOneButtonState) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware values it binds follow
        // this screen.
        viewImageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, because executeBindings runs it.
        return viewImageOneButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidating the child as well makes the next pass rebuild both bindings.
        viewImageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImageOneButtonState state = this.state;
        // For example, after invalidateAll the flags are 2, and 2 & 3 = 2, so the state is pushed
        // to the child even while it is null.
        long oldDirtyFlagsLong = oldDirtyFlags & 3L;
        if (oldDirtyFlagsLong != 0) {
            viewImageOneButton.setViewModel(state);
        }
        // Runs the child's bindings in this same pass, after its view model has been set.
        executeBindingsOn(viewImageOneButton);
    }
}
