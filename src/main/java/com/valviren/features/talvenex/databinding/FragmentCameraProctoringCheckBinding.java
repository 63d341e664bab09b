/*
 * Binds the camera check screen. The preview header is only looked up, for the caller to use. The
 * continue button gets whatever listener setContinueClickListener stored, applied on the next
 * rebind.
 */
package com.valviren.features.talvenex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valviren.R;

/** Binding of fragment_camera_sytarel_check: the camera preview and the continue button. */
public final class FragmentCameraProctoringCheckBinding extends ChecksBinding {
    public final View headerCameraPreview;
    public final View btnContinue;
    public View.OnClickListener mContinueClickListener;

    public FragmentCameraProctoringCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        headerCameraPreview = root.findViewById(R.id.header_camera_preview);
        btnContinue = root.findViewById(R.id.btn_continue);
        invalidateAll();
    }

    public void setContinueClickListener(View.OnClickListener listener) {
        mContinueClickListener = listener;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        // A null listener clears the button's click handling.
        btnContinue.setOnClickListener(mContinueClickListener);
    }
}
