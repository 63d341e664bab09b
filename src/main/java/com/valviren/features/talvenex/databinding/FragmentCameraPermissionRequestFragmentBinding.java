/*
 * Binds the camera-permission request screen to its fragment. Once setFragment runs, Allow asks
 * the system for the camera permission through the fragment. Not now needs no fragment and
 * navigates from the tapped view to the more-info dialog.
 */
package com.valviren.features.talvenex.databinding;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.valviren.R;
import com.valviren.features.talvenex.camera.permission.CameraPermissionRequestFragment;

/**
 * Binding of fragment_camera_permission_request_fragment: "Allow" asks for the camera with the
 * request code that the fragment's result handler checks, "Not now" opens the more-info dialog.
 */
public final class FragmentCameraPermissionRequestFragmentBinding extends ChecksBinding {
    public static final int CAMERA_REQUEST_CODE = 9421;
    public final View btnAllowCamera;
    public final View btnNotNow;
    public CameraPermissionRequestFragment mFragment;

    public FragmentCameraPermissionRequestFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnAllowCamera = root.findViewById(R.id.btn_allow_camera);
        btnNotNow = root.findViewById(R.id.btn_camera_not_now);
        invalidateAll();
    }

    public static FragmentCameraPermissionRequestFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_camera_permission_request_fragment, root, attachToRoot);
    }

    public void setFragment(CameraPermissionRequestFragment fragment) {
        mFragment = fragment;
        variableChanged();
    }

    @Override
    protected void bindVariables() {
        CameraPermissionRequestFragment fragment = mFragment;
        // Without a fragment, Allow has no listener.
        btnAllowCamera.setOnClickListener(fragment == null ? null
                : v -> fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE));
        // findNavController throws if the button is not inside a NavHost, so this screen must be
        // shown within a navigation graph.
        btnNotNow.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.action_cameraPermissionRequest_to_cameraPermissionMoreInfoDialog));
    }
}
