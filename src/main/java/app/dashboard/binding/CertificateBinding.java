/*
 * Passes one ActionViewState into an included actions card. setCertificate stores the value, sets
 * bit 2 and requests a rebind. executeBindings then takes and clears the flags under the lock.
 * When bit 2 or the full-refresh bit 4 is set, it hands the state to the included binding and then
 * runs that binding's own pending work. bind builds the object from an inflated view and forces a
 * first full pass.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.DialogActionsBinding;
import app.country.LayoutIds;
import app.modes.ActionViewState;

public final class CertificateBinding extends CertificateBaseBinding {

    /**
     * Tells mapBindings that slot 1 of its result holds the included card's binding, created from
     * the listed layout.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

    static {
        INCLUDES.setIncludes(0,
            new String[] {"component_get_certificate"},
            new int[] {1},
            new int[] {LayoutIds.component_get_certificate});
    }

    /**
     * Bit 2 means certificate changed and bit 4 means refresh everything. Bit 1 is set by
     * onFieldChange for local field 0.
     */
    public long dirtyFlags;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed inside the included card follows the same lifecycle
        // as this binding.
        certificateComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this binding does not own that
        // variable.
        if (97 == variableId) {
            setCertificate((ActionViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change flagged while bindings
        // run lands in the fresh field. It is then handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionViewState certificate = this.certificate;
        // 0x6 covers bit 2 from setCertificate and bit 4 from invalidateAll. For example, after
        // bind the flags are 4, so the card still gets its model, null if setCertificate was never
        // called.
        if ((dirtyFlags & 0x6L) != 0) {
            this.certificateComponent.setViewModel(certificate);
        }
        // Runs after the model is handed over, so the included card applies the new value in this
        // same pass.
        executeBindingsOn(certificateComponent);
    }

    @Override
    public final void setCertificate(ActionViewState certificate) {
        this.certificate = certificate;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts, so a caller waiting for a settled view
        // sees the whole section.
        if (certificateComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because the full-refresh bit alone matches
                // every mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        certificateComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 : {
                    if (fieldId == 0) {
                        synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                    return false;
                }
            }
        return false;
    }

    public CertificateBinding(DataBindingComponent containerView, View root, DialogActionsBinding imageButton) {
        super(containerView, root, imageButton);
    }

    /** fragment_sandbox_getmycertificate_section's binding (the app mapper's case 7): its root and the included card. */
    public static CertificateBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 2, INCLUDES, null);
        CertificateBinding binding = new CertificateBinding(null, view, (DialogActionsBinding) bindings[1]);
        // Starts with all bits on, until invalidateAll below narrows them to the full-refresh bit
        // 4.
        binding.dirtyFlags = -1L;
        // Makes this binding the included card's parent, so rebind requests from the card are
        // routed through here.
        binding.setContainedBinding(binding.certificateComponent);
        ((View) bindings[0]).setTag(null);
        // Tags the root view with this binding so DataBindingUtil.getBinding can find it later.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
