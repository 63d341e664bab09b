/*
 * Binds the camera-permission more-info dialog. setActions and setOpenSettingsButton store
 * listeners and mark the binding dirty, and bindVariables attaches them to the allow, not-now and
 * open-settings buttons. tvSubtitle is only looked up and left to the caller.
 */
package com.valviren.features.talvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.valviren.R;
import com.valviren.features.talvenex.camera.permission.DialogActions;

/**
 * Binding of dialog_camera_permission_more_info: the first page's buttons are the dialog's
 * actions; the page after it opens the settings.
 */
public final class DialogCameraPermissionMoreInfoBinding extends ChecksBinding {
    public final TextView tvSubtitle;
    public final View btnAllowCamera;
    public final View btnNotNow;
    public final View btnOpenSettings;
    public DialogActions mActions;
    public View.OnClickListener mOpenSettingsButton;

    public DialogCameraPermissionMoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        btnAllowCamera = root.findViewById(R.id.btn_allow_camera);
        btnNotNow = root.findViewById(R.id.btn_camera_not_now);
        btnOpenSettings = root.findViewById(R.id.btn_open_settings);
        invalidateAll();
    }

    /**
     * Inflates through DataBindingUtil, which returns the binding its mapper makes for this
     * layout.
     */
    public static DialogCameraPermissionMoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_permission_more_info, root, attachToRoot);
    }

    public void setActions(DialogActions actions) {
        mActions = actions;
        variableChanged();
    }

    public void setOpenSettingsButton(View.OnClickListener listener) {
        mOpenSettingsButton = listener;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        DialogActions actions = mActions;
        // A null DialogActions clears both buttons' listeners instead of throwing. Setting actions
        // later rebinds them.
        btnAllowCamera.setOnClickListener(actions == null ? null : actions.allowAction);
        btnNotNow.setOnClickListener(actions == null ? null : actions.notNowAction);
        // This is bound independently of the actions, so either can be set first. A null value
        // clears the button's click handling.
        btnOpenSettings.setOnClickListener(mOpenSettingsButton);
    }
}
