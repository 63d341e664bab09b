/*
 * Binds a screen made of a button and an included top section, passing two click listeners down to
 * them on the next binding pass. Each setter stores a listener, raises a bit in dirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock, applies only the
 * listeners whose bit or the full-rebind bit is set, and then runs the included binding's own
 * pass. The include shares this binding's lifecycle owner, pending state and invalidation, and
 * bind maps the views, links the include and schedules the first full pass.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.events2.ReportLayouts;
import app.events2.ViewIds;

public final class AllReportsButtonBinding extends ButtonClickBaseBinding {

    /**
     * Bits: 1 means the included binding changed, 2 the secondary listener changed, 4 the click
     * listener changed, and 8 a full rebind. All access is guarded by this object's lock.
     */
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // The view array has 11 slots: 0 is the root, 1 the button, 2 the included binding, and 3
        // to 10 the views listed in VIEW_ID_MAP.
        INCLUDES = new IncludedLayouts(11);
        // The include sits inside the view at slot 0, and its binding is stored in slot 2.
        INCLUDES.setIncludes(0, new String[] {"component_allreports_top_section"}, new int[] {2},
                new int[] {ReportLayouts.component_allreports_top_section});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.guideline_start, 3);
        VIEW_ID_MAP.put(ViewIds.guideline_end, 4);
        VIEW_ID_MAP.put(ViewIds.guideline_bottom, 5);
        VIEW_ID_MAP.put(ViewIds.guideline_top, 6);
        VIEW_ID_MAP.put(ViewIds.iv_coreskills_symbol, 7);
        VIEW_ID_MAP.put(ViewIds.iv_spoken_symbol, 8);
        VIEW_ID_MAP.put(ViewIds.iv_writing_symbol, 9);
        VIEW_ID_MAP.put(ViewIds.tv_main_hint, 10);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 66 goes to the secondary listener and id 55 to the button's listener. Any other id
        // returns false so the caller knows the variable was not taken, and a value that is not a
        // listener throws ClassCastException.
        if (66 == variableId) {
            setSecondaryClickListener((View.OnClickListener)variable);
        }
        else if (55 == variableId) {
            setClickListener((View.OnClickListener)variable);
        }
        else {
            return false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass raises its bit again, so its change is applied on the following pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        View.OnClickListener clickListener = this.clickListener;
        // This is true when the secondary listener changed or a full rebind is pending (mask 2
        // plus 8), whether or not the listener is null. Mask 0xc does the same for the click
        // listener. After invalidateAll the flags are 8, so both listeners are applied.
        boolean secondaryClickListenerNotNull = (dirtyFlags & 0xaL) != 0;
        boolean clickListenerNotNull = (dirtyFlags & 0xcL) != 0;
        if (clickListenerNotNull) {
            this.button.setOnClickListener(clickListener);
        }
        if (secondaryClickListenerNotNull) {
            this.topSectionBinding.setClickListener(secondaryClickListener);
        }
        // Runs the include's pending bindings after its listener has been set, so the new listener
        // takes effect in this same pass.
        executeBindingsOn(topSectionBinding);
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            // The field is written before the bit is raised, so the pass that clears the bit reads
            // the new listener.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setSecondaryClickListener(@Nullable View.OnClickListener listener) {
        this.secondaryClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topSectionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // The binding is pending if it has bits of its own set or if the include still has work.
        return topSectionBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, because bit 8 already covers both
            // listeners.
            dirtyFlags = 8;
        }
        topSectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Local field 0 is the included top section, and no other local field is handled.
                return onChangeTopSectionBinding((ImageButtonBaseBinding) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTopSectionBinding(ImageButtonBaseBinding topSectionBinding, int fieldId) {
        // Field id 0 means the whole include changed and raises bit 1. Any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /** The dashboard mapper's case 27 (view_allreports_placeholder). */
    public static AllReportsButtonBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 11, INCLUDES, VIEW_ID_MAP);
        AllReportsButtonBinding binding = new AllReportsButtonBinding(null, view, (MaterialButton) bindings[1], (ImageButtonBaseBinding) bindings[2]);
        // Setting all bits keeps the binding pending until invalidateAll below narrows them to 8.
        binding.dirtyFlags = -1L;
        // The tags were needed only by mapBindings to find these views, so they are cleared once
        // mapping is done, both here and on the root.
        binding.button.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Links the include to this binding so that its rebind requests go through this one.
        if (binding.topSectionBinding != null) {
            binding.setContainedBinding(binding.topSectionBinding);
        }
        // Stores this binding on the root view's tag so it can be looked up from the view later.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public AllReportsButtonBinding(DataBindingComponent bindingComponent, View root, MaterialButton btnContinue,
                                   ImageButtonBaseBinding componentTopSectionSortingReports) {
        super(bindingComponent, root, btnContinue, componentTopSectionSortingReports);
    }
}
