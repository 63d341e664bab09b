/*
 * Data binding for the score display's view flipper, with an included image-and-button binding.
 * Setting the view model marks a dirty bit and asks for a rebind. executeBindings then passes the
 * view model's refresh action to the included binding and runs that binding's pending work. This
 * binding observes no LiveData itself.
 */
package app.scoredisplay.binding;

import app.quaravo.listeners.ScoreViewModel;

import app.country.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.binding3.ResourceIds;
import app.ui.components.ImageOneButtonState;

public final class LoadingScoreDisplayBinding
extends ScoreDisplayFlipperBinding {
    /**
     * Four slots: 0 the flipper root, 1 the included layout, 2 the loading spinner, 3 the scene
     * container.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    public final ImageItemBinding includedLayout;
    public long dirtyFlags;

    static {
        includes.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.loading_spinner, 2);
        viewsWithIds.put(ResourceIds.score_display_scene_container, 3);
    }

    public LoadingScoreDisplayBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, includes, viewsWithIds));
    }

    private LoadingScoreDisplayBinding(View view, Object[] views) {
        // Slot 3 becomes the container and slot 0 the flipper; the spinner in slot 2 is not kept
        // as a field.
        super(null, view, (FrameLayout)views[3], (ViewFlipper)views[0]);
        this.dirtyFlags = -1;
        // The included binding is registered as contained so it is bound and invalidated along
        // with this one.
        this.includedLayout = (ImageItemBinding)views[1];
        if (this.includedLayout != null) {
            this.setContainedBinding(this.includedLayout);
        }
        this.flipper.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScoreViewModel scoreViewModel = this.viewModel;
        // Mask 3 matches a new view model (1) or a full rebind (2).
        long viewModelDirty = flags & 3L;
        // With no view model, null is passed as the included binding's state.
        ImageOneButtonState uxState = viewModelDirty != 0L && scoreViewModel != null ? scoreViewModel.getRefreshAction() : null;
        if (viewModelDirty != 0L) {
            this.includedLayout.setViewModel(uxState);
        }
        // The included binding's pending work runs on every pass, whatever this binding's bits
        // are.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; the included binding is invalidated as well.
            this.dirtyFlags = 2;
        }
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner for its own observers.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 101 is the binding id of the view model variable
        if (101 == variableId) {
            this.setViewModel((ScoreViewModel)variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ScoreViewModel scoreViewModel) {
        this.viewModel = scoreViewModel;
        synchronized (this) {
            // Only bit 1 is set; the uxState lookup in executeBindings() follows from it.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }
}
