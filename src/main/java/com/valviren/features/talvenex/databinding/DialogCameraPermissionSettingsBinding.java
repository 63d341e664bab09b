/*
 * Binds the camera-permission settings dialog. setConfig fills the shared two-button panel through
 * bindPanel, and setSkipButtonClicked sets the skip button's listener. Each setter marks the
 * binding dirty for the next rebind.
 */
package com.valviren.features.talvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.valviren.R;
import com.valviren.common.ui.ImageTwoButtonScreenModel;

/**
 * Binding of dialog_camera_permission_settings: the panel shows the config; the page after it
 * has the one button that the dialog hands in.
 */
public final class DialogCameraPermissionSettingsBinding extends ChecksBinding {
    public final View panel;
    public final View btnSkip;
    public ImageTwoButtonScreenModel mConfig;
    public View.OnClickListener mSkipButtonClicked;

    public DialogCameraPermissionSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        panel = root.findViewById(R.id.panel_two_button);
        btnSkip = root.findViewById(R.id.btn_skip_checks);
        invalidateAll();
    }

    public static DialogCameraPermissionSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_permission_settings, root, attachToRoot);
    }

    public void setConfig(ImageTwoButtonScreenModel config) {
        mConfig = config;
        variableChanged();
    }

    public void setSkipButtonClicked(View.OnClickListener listener) {
        mSkipButtonClicked = listener;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        // A null config leaves the panel as inflated, since bindPanel returns early. The skip
        // listener below is still applied.
        bindPanel(panel, mConfig);
        // A null listener clears the skip button's click handling.
        btnSkip.setOnClickListener(mSkipButtonClicked);
    }
}
