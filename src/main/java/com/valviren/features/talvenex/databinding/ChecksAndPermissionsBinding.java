/*
 * Binds the options button of the checks-and-permissions layout to the activity set on it. Each
 * setActivity marks the binding dirty, and the next rebind wires onMenuClicked.
 */
package com.valviren.features.talvenex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valviren.R;
import com.valviren.features.talvenex.ChecksAndPermissionsActivity;

/** Binding of activity_checks_and_permissions: the options button opens the activity's menu. */
public final class ChecksAndPermissionsBinding extends ChecksBinding {
    public final View btnOptionsMenu;
    public ChecksAndPermissionsActivity mActivity;

    public ChecksAndPermissionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnOptionsMenu = root.findViewById(R.id.btn_options_menu);
        invalidateAll();
    }

    public void setActivity(ChecksAndPermissionsActivity activity) {
        mActivity = activity;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        ChecksAndPermissionsActivity activity = mActivity;
        // With no activity set, the button gets a null listener, so taps do nothing until
        // setActivity runs.
        btnOptionsMenu.setOnClickListener(activity == null ? null : activity::onMenuClicked);
    }
}
