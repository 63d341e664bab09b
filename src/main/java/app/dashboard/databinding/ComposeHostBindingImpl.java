/*
 * Binds a layout whose only bound view is a ComposeView, which bind() takes from slot 0 of the
 * mapped bindings and exposes as composeView. bind() tags the root and then calls invalidateAll,
 * which marks the binding dirty and asks for a rebind. executeBindings pushes nothing into the
 * view; it only clears the flags, so hasPendingBindings turns false after the first pass.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.bratetia.ExplanationText;

public final class ComposeHostBindingImpl extends androidx.databinding.ViewDataBinding {

    public final static int DATA_VERSION = 0;
    public long dirtyFlags;
    public final ComposeView composeView;
    /** The dashboard mapper's case 9 (component_score_explanation_card). */
    public static ComposeHostBindingImpl bind(View view) {
        ComposeHostBindingImpl binding = new ComposeHostBindingImpl(null, view, (androidx.compose.ui.platform.ComposeView) mapBindings(null, view, 1, null, null)[0]);
        binding.dirtyFlags = -1L;
        binding.composeView.setTag(null);
        binding.setRootTag(view);
        // invalidateAll replaces the -1 set above with 0x2, so hasPendingBindings stays true until
        // the scheduled executeBindings resets the flags to 0.
        binding.invalidateAll();
        return binding;
    }


    public ComposeHostBindingImpl(androidx.databinding.DataBindingComponent component, View root, ComposeView composeView) {
        super(component, root, 0);
        this.composeView = composeView;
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                ExplanationText explanationText = (ExplanationText) variableValue;
                return true;
            default:
                return false;
        }
    }
}
