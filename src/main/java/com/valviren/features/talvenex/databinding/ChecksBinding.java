/*
 * Shared base for the checks screens' hand-written bindings. Subclasses look up their views, store
 * variables through setters that call variableChanged, and write them to the views in
 * bindVariables. A single dirty flag, guarded by the binding's lock, lets executeBindings run
 * bindVariables once per change, and hasPendingBindings reports that flag. bindPanel fills the
 * shared two-button panel from a model.
 */
package com.valviren.features.talvenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.R;
import com.valviren.common.ui.ImageTwoButtonScreenModel;

/**
 * Base of the checks screens' bindings: their views are looked up by id, and each rebind applies
 * the variables that the screen has set since.
 */
public abstract class ChecksBinding extends ViewDataBinding {
    /**
     * Non-zero means a rebind is due. Starting at -1 makes the first executeBindings bind even
     * before any setter runs.
     */
    public long mDirtyFlags = -1L;

    protected ChecksBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the count of observed fields. It is 0, which is why onFieldChange
        // can return false.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    protected final void variableChanged() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setters in a
        // row lead to one bindVariables pass.
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The check and the clear happen under the lock so two rebinds do not both apply.
            // bindVariables itself runs outside the lock.
            if (mDirtyFlags == 0) {
                return;
            }
            mDirtyFlags = 0;
        }
        bindVariables();
    }

    protected abstract void bindVariables();

    /** Shows [model] in the image-and-two-buttons panel (view_checks_two_button_panel) under [panel]. */
    protected static void bindPanel(View panel, ImageTwoButtonScreenModel model) {
        // A null model leaves the panel as inflated.
        if (model == null) {
            return;
        }
        ImageView image = panel.findViewById(R.id.iv_panel_image);
        image.setImageResource(model.getImageResourceRes());
        image.setContentDescription(panel.getContext().getString(model.getDescriptionResourceRes()));
        ((TextView) panel.findViewById(R.id.tv_panel_title)).setText(model.getTitleResourceRes());
        ((TextView) panel.findViewById(R.id.tv_panel_message)).setText(model.getMessageResourceRes());
        // The buttons stay enabled unless the visibility LiveData holds false. A null value,
        // before anything is set, counts as enabled.
        boolean enabled = !Boolean.FALSE.equals(model.isVisibleLiveData().getValue());
        TextView primary = panel.findViewById(R.id.btn_panel_primary);
        primary.setText(model.getPrimaryButtonTextResourceRes());
        primary.setEnabled(enabled);
        primary.setOnClickListener(v -> model.getPrimaryButtonClickCallback().invoke());
        TextView secondary = panel.findViewById(R.id.btn_panel_secondary);
        secondary.setText(model.getSecondaryButtonTextResourceRes());
        secondary.setEnabled(enabled);
        secondary.setOnClickListener(v -> model.getSecondaryButtonClickCallback().invoke());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The screens set their variables through the typed setters.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        variableChanged();
    }
}
