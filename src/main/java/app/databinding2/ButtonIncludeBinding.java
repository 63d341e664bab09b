/*
 * Binds a dialog layout whose root FrameLayout holds one included image button layout, and
 * forwards a single ImageOneButtonState view model (variable id 101) to that included binding. The
 * include is declared in sIncludes and resolved by mapBindings into slot 1, with the container in
 * slot 0. Lifecycle owner, invalidation and pending-binding checks all pass on to the child.
 * executeBindings ends by running the child's own pass, so the forwarded model is applied in the
 * same pass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.components.ImageOneButtonState;
import app.country.LayoutIds;
import app.bindings.imagebutton.ImageItemBinding;

public final class ButtonIncludeBinding extends FrameBaseBinding {

    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    /**
     * -1 marks everything dirty until invalidateAll() sets the "all" bit 0x2.
     */
    public long dirtyFlags = -1L;
    public final ImageItemBinding buttonBinding;

    static {
        // Layouts included inside the view in binding slot 0 are listed here: the named include
        // goes to slot 1 and is inflated from the given layout id.
        sIncludes.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1},
                new int[]{LayoutIds.view_image_one_button});
    }

    /** The camera-disabled dialog's static inflate (the language test's mapper, which maps its layout here, is held). */
    public static ButtonIncludeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Inflated without attaching and added afterwards only when asked, so root may be null
        // only when attachToParent is false.
        View view = inflater.inflate(com.valviren.R.layout.dialog_fragment_camera_disabled_cancel_test, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return new ButtonIncludeBinding(view);
    }

    public ButtonIncludeBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, sIncludes,
                null));
    }

    private ButtonIncludeBinding(View root, Object[] bindings) {
        super(null, root,
                (FrameLayout) bindings[0]);
        // Clears the tag that mapBindings used to find the container.
        this.container.setTag(null);
        this.buttonBinding = (ImageItemBinding) bindings[1];
        if (this.buttonBinding != null) {
            setContainedBinding(buttonBinding);
        }
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        buttonBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
            // Routing through setViewModel keeps the dirty bit, the property notification and the
            // rebind request in one place.
            if (101 == variableId) {
                setViewModel((ImageOneButtonState) variable);
                return true;
            }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageOneButtonState viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonBinding.setViewModel(viewModel);
        }
        // Runs whether or not this binding's own bits were set, so changes pending only in the
        // child are applied too.
        executeBindingsOn(buttonBinding);
    }

    @Override
    public final void setViewModel(ImageOneButtonState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (buttonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        buttonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
