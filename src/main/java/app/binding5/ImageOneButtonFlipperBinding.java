/*
 * Binds a ViewFlipper layout with an included image-and-button layout. It passes the
 * GenericErrorViewModel given to setFlipperState, or to setVariable with id 34, on to the included
 * binding. The static tables tell mapBindings where the include and two id-only views go in its
 * five-slot array. setFlipperState sets a dirty bit and requests a rebind. executeBindings
 * forwards the view model when that bit or the full-invalidation bit is set, then runs the
 * included binding's pending work at once. The intro view model given to setState is only stored.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding4.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.preflight2.TalveNexIntroViewModel;
import app.ui.components.GenericErrorViewModel;

public final class ImageOneButtonFlipperBinding extends FlipperBaseBinding {

    /**
     * The include sits inside the view at slot 1, and its binding lands in slot 2.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 comes from a change the included binding reports, bit 2 from setFlipperState and bit 8
     * from invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"view_image_one_button"},
                new int[] {2},
                new int[] {LayoutIds.view_image_one_button}
        );
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.container_loading_state, 3);
        sparseIntArray.put(ViewIds.progress_bar, 4);
    }

    public ImageOneButtonFlipperBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped from the layout: the root flipper, the group of the included button
    // layout and that layout's binding.
    private ImageOneButtonFlipperBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        this(bindingComponent, view, (ImageItemBinding) bindings[2], (ViewFlipper) bindings[0]);
        this.cardFlipper.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(view);
        // Sets the flags to 8, so the first executeBindings hands the view model to the included
        // binding, even when it is still null.
        invalidateAll();
    }

    public ImageOneButtonFlipperBinding(DataBindingComponent bindingComponent, View view, ImageItemBinding imageItemBinding, ViewFlipper viewFlipper) {
        super(bindingComponent, view, imageItemBinding, viewFlipper);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.imageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (34 == variableId) {
            setFlipperState((GenericErrorViewModel) obj);
            return true;
        } else if (101 != variableId) {
            return false;
        } else {
            // Id 101 is cast, which throws ClassCastException on a wrong type, and is reported as
            // handled without the value being kept.
            TalveNexIntroViewModel talveNexIntroViewModel = (TalveNexIntroViewModel) obj;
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
        GenericErrorViewModel genericErrorViewModel = this.mState;
        // The mask 10 is 2 | 8, so a new flipper state or a full invalidation forwards mState. A
        // bit-1 change alone skips the forward, but the included binding still runs below.
        if ((dirtyFlags & 10) != 0) {
            this.imageOneButton.setViewModel(genericErrorViewModel);
        }
        this.imageOneButton.executePendingBindings();
    }

    @Override
    public final void setState(TalveNexIntroViewModel state) {
        // Unlike setFlipperState, this sets no flag and requests no rebind; executeBindings never
        // reads mIntroState.
        this.mIntroState = state;
    }

    @Override
    public final void setFlipperState(GenericErrorViewModel genericErrorViewModel) {
        this.mState = genericErrorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.imageOneButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Also invalidates the included binding, so its own views are rebound on the next pass.
        this.imageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ImageItemBinding imageItemBinding = (ImageItemBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
