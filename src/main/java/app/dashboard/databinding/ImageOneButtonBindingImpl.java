/*
 * Binds a CardView whose only content is an included image-item layout, forwarding the
 * ImageOneButtonState unchanged to that included binding. Dirty bits are 1 for a change on local
 * field 0, 2 for a new model and 4 for invalidateAll. executeBindings pushes the model down when
 * bit 2 or 4 is set, and it always runs the child's pass. Lifecycle owner, invalidation and
 * pending checks are forwarded to the child.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class ImageOneButtonBindingImpl extends BaseImageOneButtonBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    public long mDirtyFlags;

    static {
        // Layout index 0, the CardView, includes view_image_one_button into binding slot 1.
        sIncludes.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    public ImageOneButtonBindingImpl(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding) {
        super(f_2Var, view, imageItemBinding);
    }

    /** Binds dialog_waiting_for_marking (the dashboard mapper's case 20, moved; the mapper calls it). */
    public static ImageOneButtonBindingImpl bind(View view) {
        // Two slots and no id-mapped views: slot 0 is the card and slot 1 the included binding.
        Object[] bindings = mapBindings(null, view, 2, ImageOneButtonBindingImpl.sIncludes, null);
        ImageItemBinding imageItem = (ImageItemBinding) bindings[1];
        ImageOneButtonBindingImpl binding = new ImageOneButtonBindingImpl(null, view, imageItem);
        // Begins fully dirty; invalidateAll then sets bit 4 and also invalidates the child, so the
        // first bind passes the model down.
        binding.mDirtyFlags = -1L;
        if (binding.includedBinding != null) {
            binding.setContainedBinding(binding.includedBinding);
        }
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 101, the view model, is accepted; other ids return false.
        if (101 != i) {
            return false;
        }
        setViewModel((ImageOneButtonState) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageOneButtonState imageOneButtonState = this.viewModel;
        // Example: after setViewModel the flags are 2, and 2 & 6 is nonzero, so the child receives
        // the model; a field-0 change alone (flags 1) skips this step.
        if ((dirtyFlags & 6) != 0) {
            this.includedBinding.setViewModel(imageOneButtonState);
        }
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final void setViewModel(ImageOneButtonState imageOneButtonState) {
        this.viewModel = imageOneButtonState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        ImageItemBinding imageItemBinding = (ImageItemBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
