/*
 * Binds the sound-check confirmation dialog. The config fills the shared two-button panel, and the
 * handler becomes the skip button's listener. Both have getters for the caller, and each setter
 * marks the binding dirty so the next rebind applies it.
 */
package com.valviren.features.talvenex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valviren.R;
import com.valviren.common.ui.ImageTwoButtonScreenState;

/**
 * Binding of dialog_sound_check_confirmation_fragment: the panel shows the config; the page after
 * it confirms leaving the checks through the handler.
 */
public final class DialogSoundCheckConfirmationFragmentBinding extends ChecksBinding {
    public final View panel;
    public final View btnSkipChecks;
    public ImageTwoButtonScreenState mConfig;
    public View.OnClickListener mHandler;

    public DialogSoundCheckConfirmationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        panel = root.findViewById(R.id.panel_two_button);
        btnSkipChecks = root.findViewById(R.id.btn_skip_checks);
        invalidateAll();
    }

    public ImageTwoButtonScreenState getConfig() {
        return mConfig;
    }

    public void setConfig(ImageTwoButtonScreenState config) {
        mConfig = config;
        variableChanged();
    }

    public View.OnClickListener getHandler() {
        return mHandler;
    }

    public void setHandler(View.OnClickListener handler) {
        mHandler = handler;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        // bindPanel takes an ImageTwoButtonScreenModel, so the state is passed as one. A null
        // config skips the panel.
        bindPanel(panel, mConfig);
        btnSkipChecks.setOnClickListener(mHandler);
    }
}
